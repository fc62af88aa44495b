/*
 * Wraps fastjson parsing behind a lazily created shared instance, pointing the calling thread's
 * context class loader at the loader of JsonHelper on construction and before every parse.
 */
package app.device3;

public class JsonHelper {


    public static volatile JsonHelper instance = null;

    public JsonHelper(){
        Thread.currentThread().setContextClassLoader(JsonHelper.class.getClassLoader());
    }

    /**
     * Double-checked locking: the volatile field lets the unlocked first check skip the lock once
     * an instance has been published.
     */
    public static JsonHelper getInstance(){
        if(instance == null){
            synchronized (JsonHelper.class){
                if(instance == null){
                    instance = new JsonHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 解析自定义json对象
     * @return {@link Object}
     */
    public Object parse(String json, Class<?> _class){
        Thread.currentThread().setContextClassLoader(JsonHelper.class.getClassLoader());
        try{
            return com.alibaba.fastjson.JSON.parseObject(json, _class);
        }catch (Exception e){
            e.printStackTrace();
        }
        // Any parse exception is printed and turned into a null result.
        return null;
    }
}

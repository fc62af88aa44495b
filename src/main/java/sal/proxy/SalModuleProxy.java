/*
 * Dispatches each interface call to a list of module implementations in order. The first one that
 * returns normally supplies the result. One that throws SalNotImplementException passes the call
 * on to the next. Any other exception from a module is rethrown at once. If every module declines,
 * the last SalNotImplementException is thrown.
 */
package sal.proxy;

import android.util.Log;

import app.text.StringUtils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import veldatia.sal.IModule;
import veldatia.sal.exception.SalNotImplementException;

public class SalModuleProxy<T extends IModule> implements InvocationHandler {
    public static class ModuleEntry {
        public final String name;
        public final IModule module;

        public ModuleEntry(String name, IModule module) {
            this.name = name;
            this.module = module;
        }
    }

    public Class<T> moduleClass;
    public ModuleEntry[] entries;

    public SalModuleProxy(Class<T> moduleClass, ModuleEntry[] entries) {
        this.moduleClass = moduleClass;
        this.entries = entries;
        // Checked after assignment; a null array fails earlier, with a NullPointerException from
        // reading its length.
        if (entries.length <= 0) {
            throw new RuntimeException("create SalModuleProxy exception, objs is null or empty.");
        }
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if(entries == null) {
            return null;
        }
        Log.d("SAL", StringUtils.newBuilder("start invoke method ").append(method.getName()).toString());
        Object result = null;
        Throwable exception = null;
        for (int idx = 0; idx < entries.length; idx++) {
            try {
                // Each attempt is logged with the entry's name, so logs show which implementation
                // answered.
                Log.d("SAL", "invoke " + method.getName() + " from SAL[" + entries[idx].name + "]");
                result = method.invoke(entries[idx].module, args);
                // for success
                exception = null;
                break;
            } catch (Throwable e) {
                // method.invoke wraps a module's exception in InvocationTargetException, so
                // getCause yields the exception the module itself threw.
                exception = e.getCause();
                // Requires an exact class match, so a subclass of SalNotImplementException stops
                // the search instead of moving on.
                if (e.getCause().getClass().equals(SalNotImplementException.class)) {
                    continue;
                }
                result = null;
                break;
            }
        }
        // With entries A and B, if A throws SalNotImplementException and B returns 5, then 5 is
        // returned; if B also throws SalNotImplementException, B's exception is rethrown here.
        if (exception != null) {
            throw exception;
        }

        Log.d("SAL", StringUtils.newBuilder("end invoke method ").append(method.getName())
                .append(", ret=").append(result).toString());
        return result;
    }


}

package vendor.system.core.callback;

import java.lang.reflect.Method;

/**
 * Stand-in for the vendor system-core reflective callback: the platform's reply is handed to the
 * target's method of that name whose parameter types accept it.
 */
public class ScanRequest {
    public final Object target;
    public final String[] methodNames;
    public final Class[][] paramTypes;
    public final boolean flag;

    public ScanRequest(Object target, String[] methodNames, Class[][] paramTypes, boolean flag) {
        this.target = target;
        this.methodNames = methodNames;
        this.paramTypes = paramTypes;
        this.flag = flag;
    }

    public boolean invoke(Object... args) throws Exception {
        for (int i = 0; i < methodNames.length; i++) {
            if (paramTypes[i].length != args.length) {
                continue;
            }
            Method method = target.getClass().getMethod(methodNames[i], paramTypes[i]);
            method.invoke(target, args);
            return true;
        }
        return false;
    }
}

package lib.system.api.callback;

import java.lang.reflect.Method;

/**
 * Stand-in for the system API's reflective callback: a platform event is handed to the target's
 * method of the event's name.
 */
public class CallbackWrapper {
    public final Object target;
    public final String[] methodNames;
    public final Class[][] paramTypes;

    public CallbackWrapper(Object target, String[] methodNames, Class[][] paramTypes, boolean flag) {
        this.target = target;
        this.methodNames = methodNames;
        this.paramTypes = paramTypes;
    }

    public boolean invoke(String methodName, Object... args) throws Exception {
        for (int i = 0; i < methodNames.length; i++) {
            if (methodNames[i].equals(methodName)) {
                Method method = target.getClass().getMethod(methodName, paramTypes[i]);
                method.setAccessible(true);
                method.invoke(target, args);
                return true;
            }
        }
        return false;
    }
}

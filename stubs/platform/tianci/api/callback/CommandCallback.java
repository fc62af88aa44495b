package platform.tianci.api.callback;

import java.lang.reflect.Method;

/**
 * Stand-in for the vendor platform SDK's reflective command callback: the platform's reply for a
 * command is handed to the target's method of that name whose parameter count matches.
 */
public class CommandCallback {
    public final Object target;
    public final String[] methodNames;
    public final Class[][] paramTypes;

    public CommandCallback(Object target, String[] methodNames, Class[][] paramTypes, boolean flag) {
        this.target = target;
        this.methodNames = methodNames;
        this.paramTypes = paramTypes;
    }

    public boolean invoke(Object... args) throws Exception {
        for (int i = 0; i < methodNames.length; i++) {
            if (paramTypes[i].length != args.length) {
                continue;
            }
            Method method = target.getClass().getMethod(methodNames[i], paramTypes[i]);
            // callers often pass an anonymous class
            method.setAccessible(true);
            method.invoke(target, args);
            return true;
        }
        return false;
    }
}

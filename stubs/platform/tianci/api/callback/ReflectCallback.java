package platform.tianci.api.callback;

/**
 * Stand-in for the vendor platform SDK's reflective callback of the binder client.
 */
public class ReflectCallback extends CommandCallback {

    public ReflectCallback(Object target, String[] methodNames, Class[][] paramTypes, boolean flag) {
        super(target, methodNames, paramTypes, flag);
    }
}

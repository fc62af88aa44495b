package lib.system.api.helper;

import lib.system.api.callback.CallbackWrapper;

/**
 * Stand-in for the system API's callback of a learned infrared code.
 */
public class InfraredSuccessCallback extends CallbackWrapper {
    public InfraredSuccessCallback(TcSystemHelper helper, Object target, String[] methodNames, Class[][] paramTypes, boolean flag) {
        super(target, methodNames, paramTypes, flag);
    }
}

package lib.system.api.helper;

import lib.system.api.callback.CallbackWrapper;

/**
 * Stand-in for the system API's callback of a failed infrared learning.
 */
public class InfraredFailedCallback extends CallbackWrapper {
    public InfraredFailedCallback(TcSystemHelper helper, Object target, String[] methodNames, Class[][] paramTypes, boolean flag) {
        super(target, methodNames, paramTypes, flag);
    }
}

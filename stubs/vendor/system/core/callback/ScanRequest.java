package vendor.system.core.callback;

import platform.tianci.api.callback.CommandCallback;

/**
 * Stand-in for the vendor system-core reflective callback: the platform's reply is handed to the
 * target's method of that name whose parameter count matches (the platform SDK's CommandCallback
 * does this work).
 */
public class ScanRequest extends CommandCallback {

    public ScanRequest(Object target, String[] methodNames, Class[][] paramTypes, boolean flag) {
        super(target, methodNames, paramTypes, flag);
    }
}

package platform.tianci.api.system;

import platform.tianci.api.callback.CommandCallback;

/**
 * Stand-in for the vendor platform SDK's reflective callback of the system helper's IPC path.
 */
public class SystemHelperCallback extends CommandCallback {

    public SystemHelperCallback(TcSystemHelper helper, Object target, String[] methodNames, Class[][] paramTypes, boolean flag) {
        super(target, methodNames, paramTypes, flag);
    }
}

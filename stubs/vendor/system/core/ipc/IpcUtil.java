package vendor.system.core.ipc;

import app.system.SystemApi;

/**
 * Stand-in for the vendor system-core IPC helper; the project's IPC client to the platform system
 * service (app.system.SystemApi) does this work.
 */
public class IpcUtil {
    public static byte[] sendCommand(String cmd, byte[] data) {
        return SystemApi.getInstance().execSystemCmd(cmd, data);
    }
}

package sdk.tianci.system.remote;

import app.elraro.api.ApiUtil;
import app.system.SystemApi;

import com.elraro.system.data.TCSetData;

/**
 * Stand-in for the vendor SDK's client of the platform system service over the platform IPC
 * (app.system.SystemApi): reads a config value by name, sends a command.
 */
public class SystemServiceClient {
    public static TCSetData getSetData(String name) {
        return ApiUtil.parseSetData(SystemApi.getInstance().execSystemCmd("TC_SYSTEM_CMD_GET_CONFIG", name.getBytes()));
    }

    public static byte[] sendCommand(String cmd, byte[] data) {
        return SystemApi.getInstance().execSystemCmd(cmd, data);
    }
}

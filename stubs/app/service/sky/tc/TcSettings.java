package app.service.sky.tc;

import app.elraro.api.ApiUtil;
import app.system.SystemApi;

import com.elraro.system.data.TCSetData;

/**
 * Stand-in for the sky service's config fallback over the platform IPC (app.system.SystemApi):
 * reads a config value by name, sends a named config command.
 */
public class TcSettings {
    public static TCSetData getSetData(String name) {
        return ApiUtil.parseSetData(SystemApi.getInstance().execSystemCmd("TC_SYSTEM_CMD_GET_CONFIG", name.getBytes()));
    }

    public static void sendSetData(String name, byte[] data) {
        SystemApi.getInstance().execSystemCmd(name, data);
    }
}

package platform.tianci.api.service;

import app.system.SystemApi;

import com.elraro.system.data.TCInfoSetData;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import platform.tianci.api.callback.CommandCallback;

/**
 * Stand-in for the vendor platform SDK's system service over the platform IPC (app.system.SystemApi).
 * Replies that come later go to the callbacks kept per command.
 */
public class TcSystemService {
    public static Map<String, List<CommandCallback>> callbacks = new ConcurrentHashMap<>();

    public static byte[] execCommand(String cmd, byte[] data) {
        return SystemApi.getInstance().execSystemCmd(cmd, data);
    }

    public static void execCommandAsync(final String cmd, final byte[] data) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                execCommand(cmd, data);
            }
        }).start();
    }

    public static void setInfo(TCInfoSetData data) {
        execCommand("TC_SYSTEM_CMD_SET_CONFIG", data.toBytes());
    }
}

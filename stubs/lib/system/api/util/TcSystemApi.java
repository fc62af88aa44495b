package lib.system.api.util;

import android.content.Context;

import com.elraro.system.data.TCInfoSetData;

import java.util.HashSet;

import app.system.SystemApi;
import lib.system.api.callback.CallbackWrapper;
import lib.system.api.helper.TcSystemHelper;
import lib.system.api.ipc.CallbackRegistry;

/**
 * Stand-in for the system API's config fallback: a config value goes to the platform over its IPC
 * (app.system.SystemApi); listeners are kept in the helper's callback registry.
 */
public class TcSystemApi {
    public static void setData(TCInfoSetData data) {
        SystemApi.getInstance().execSystemCmd("TC_SYSTEM_CMD_SET_CONFIG", data.toBytes());
    }

    public static void registerListener(Context context, String cmd, CallbackWrapper callback) {
        TcSystemHelper.getInstance(context).ipcClient.callbackHelper.addIPCCallback(cmd, callback);
    }

    public static void unregisterListener(Context context, String cmd, Object target) {
        CallbackRegistry registry = TcSystemHelper.getInstance(context).ipcClient.callbackHelper.registry;
        synchronized (registry) {
            HashSet<CallbackWrapper> set = registry.callbacks.get(cmd);
            if (set != null) {
                for (CallbackWrapper wrapper : new HashSet<>(set)) {
                    if (wrapper.target == target) {
                        set.remove(wrapper);
                    }
                }
            }
        }
    }
}

package lib.system.api.helper;

import android.content.Context;

import app.elraro.api.ApiUtil;
import lib.system.api.ipc.IpcClient;

/**
 * Stand-in for the system API helper: starts the provider transport and hands out the client of
 * the platform system service (one per process).
 */
public class TcSystemHelper {
    public static TcSystemHelper instance;

    public final IpcClient ipcClient;

    private TcSystemHelper(Context context) {
        ipcClient = new IpcClient(context);
    }

    public static synchronized TcSystemHelper getInstance(Context context) {
        ApiUtil.setContext(context);
        if (instance == null) {
            Context app = context.getApplicationContext();
            instance = new TcSystemHelper(app == null ? context : app);
        }
        return instance;
    }
}

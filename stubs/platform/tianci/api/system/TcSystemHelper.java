package platform.tianci.api.system;

import android.content.Context;
import android.os.Bundle;

import app.elraro.api.ApiUtil;

import platform.tianci.api.binder.SystemServiceClient;

/**
 * Stand-in for the vendor platform SDK's system helper: starts the provider transport and asks the
 * platform system service for the device's identity values (the device name is the TVNAME value
 * that SystemImpl.setDeviceName sets).
 */
public class TcSystemHelper {
    private static TcSystemHelper instance;

    public SystemServiceClient serviceClient = new SystemServiceClient();

    public static synchronized TcSystemHelper getInstance(Context context) {
        ApiUtil.setContext(context);
        if (instance == null) {
            instance = new TcSystemHelper();
        }
        return instance;
    }

    public String getActiveId() {
        return getString("ACTIVE_ID");
    }

    public String getDeviceName() {
        return getString("TVNAME");
    }

    public String getSystemSessionId() {
        return getString("SYSTEM_SESSION_ID");
    }

    private String getString(String name) {
        Bundle param = new Bundle();
        param.putInt("ret_type", 4);
        byte[] ret = serviceClient.call(name, param, false).getByteArray("ret");
        return ret == null ? "" : new String(ret);
    }

    /**
     * Asks the platform to put the device into standby.
     */
    public class StandbyTask implements Runnable {
        public StandbyTask(Object reason) {
        }

        @Override
        public void run() {
            serviceClient.call("TC_SYSTEM_CMD_STANDBY", null, true);
        }
    }
}

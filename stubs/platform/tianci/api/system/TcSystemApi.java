package platform.tianci.api.system;

import android.content.Context;
import android.os.SystemProperties;

import app.elraro.api.ApiUtil;
import device.info.DeviceInfo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the vendor platform SDK's system API: starts the provider transport, reads the
 * device type, and keeps the services the platform is asked to keep alive (package -> action).
 */
public class TcSystemApi {
    private static TcSystemApi instance;

    public static final Map<String, String> keepAlive = new ConcurrentHashMap<>();

    public TcSystemApi(Context context) {
        ApiUtil.setContext(context);
    }

    public static synchronized TcSystemApi getInstance(Context context) {
        if (instance == null) {
            instance = new TcSystemApi(context);
        }
        ApiUtil.setContext(context);
        return instance;
    }

    public static boolean isAppInstalled(Context context, String pkg) {
        return DeviceInfo.isPackageInstalled(context, pkg);
    }

    public String getSkyType() {
        return SystemProperties.get("ro.build.skytype");
    }

    public void registerKeepAlive(String pkg, String action, int flag) {
        keepAlive.put(pkg, action);
    }

    public void unregisterKeepAlive(String pkg) {
        keepAlive.remove(pkg);
    }
}

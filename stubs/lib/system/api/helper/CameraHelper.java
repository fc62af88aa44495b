package lib.system.api.helper;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;

import app.elraro.api.ApiUtil;

/**
 * Stand-in for the system API's camera helper: starts the provider transport, knows the camera's
 * turn type (device fact, 0 none, 1 lift, 2 PTZ) and sends PTZ commands over the provider
 * ("COMMON"/"ptzCamera").
 */
public class CameraHelper {
    /** Degree table of the CM401N0 PTZ camera, by position 0..25. */
    public static int[] PTZ_DEGREES = new int[26];

    static {
        for (int i = 0; i < PTZ_DEGREES.length; i++) {
            PTZ_DEGREES[i] = i;
        }
    }

    public static CameraHelper instance;

    public int cameraTurnType;

    public static synchronized CameraHelper getInstance(Context context) {
        ApiUtil.setContext(context);
        if (instance == null) {
            instance = new CameraHelper();
        }
        return instance;
    }

    public int getCameraTurnType() {
        return cameraTurnType;
    }

    /**
     * The platform's result code (0 ok), -1 when it gives none.
     */
    public int ptzCameraInterface(int iOptionCmd, int iFuncDesc, int iExtra1, int iExtra2) {
        Bundle bundle = new Bundle();
        Bundle params = new Bundle();
        params.putInt("iOptionCmd", iOptionCmd);
        params.putInt("iFuncDesc", iFuncDesc);
        params.putInt("iExtra1", iExtra1);
        params.putInt("iExtra2", iExtra2);
        ApiUtil.packCall(bundle, "COMMON", "ptzCamera", params, true);
        Integer result = ApiUtil.getData(bundle, Integer.class);
        return result == null ? -1 : result;
    }

    /**
     * A gesture camera is one whose effect service (com.obbetia.smc) is installed.
     */
    public boolean isSupportGestureFocusSwitch(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.obbetia.smc", 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}

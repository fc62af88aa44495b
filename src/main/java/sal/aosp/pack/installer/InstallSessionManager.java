package sal.aosp.pack.installer;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps install session ids to the package each installs and holds the listener to notify.
 */
public class InstallSessionManager {
    public static InstallSessionManager instance;
    public Context context;
    /**
     * Keys are session ids written as decimal strings. A plain HashMap is not synchronized.
     */
    public Map<String /* sessionId */,  String> sessions
            = new HashMap<>();

    public InstallSessionManager.InstallListener callback;

    public InstallSessionManager(Context context) {
        this.context = context;
    }

    public interface InstallListener {
        void onInstallSuccess(String pkgName, String apkPath);

        void onInstallFailure(String pkgName, String apkPath);
    }
}

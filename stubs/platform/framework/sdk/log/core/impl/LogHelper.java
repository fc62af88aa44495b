package platform.framework.sdk.log.core.impl;

import android.util.Log;

/**
 * Stand-in for the vendor platform's log helper; android.util.Log does this work.
 */
public class LogHelper {
    public static LogHelper instance;

    public static synchronized void init() {
        if (instance == null) {
            instance = new LogHelper();
        }
    }

    public void log(String tag, String msg) {
        Log.i(tag == null ? "LogHelper" : tag, msg);
    }
}

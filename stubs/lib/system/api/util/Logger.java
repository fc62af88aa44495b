package lib.system.api.util;

import android.util.Log;

/**
 * Stand-in for the system API's logger.
 */
public class Logger {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}

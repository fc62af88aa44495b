package app.service.sky.tc;

import android.util.Log;

/**
 * Stand-in for the sky service's logger.
 */
public class TcLog {
    public static void log(String tag, String msg) {
        Log.d(tag, msg);
    }
}

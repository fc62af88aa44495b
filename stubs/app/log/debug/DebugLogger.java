// Stand-in for the vendor TV platform's debug logger that ApiUtil.logInfo writes to on version
// 8 firmware; it hands each line on to the vendor log SDK (sdk.log) at info level.
package app.log.debug;

import android.util.Log;

import sdk.log.LogConfig;
import sdk.log.LogManager;
import sdk.log.LogRecord;

public class DebugLogger {

    public static DebugLogger instance;

    public static synchronized void init() {
        if (instance == null) {
            instance = new DebugLogger();
        }
    }

    public void log(String tag, String msg) {
        LogManager.getInstance();
        LogConfig config = LogManager.config;
        if ((config.levelMask & 4) > 0) {
            Log.i(tag, new LogRecord(config.name, msg, tag).toString());
        }
    }
}

package app.log;

import static org.junit.Assert.assertEquals;

import android.util.Log;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import sdk.log.LogManager;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @After
    public void backToPlainLog() {
        // Both are static; resetting them keeps the vendor path from leaking into other tests.
        Logger.enabled = false;
        LogManager.instance = null;
    }

    @Test
    public void logsToAndroidOrThroughTheVendorLoggerOnVersion8() {
        Logger.enabled = false;
        Logger.warn("T", "plain");
        List<ShadowLog.LogItem> plain = ShadowLog.getLogsForTag("T");
        assertEquals(Log.WARN, plain.get(0).type);
        assertEquals("plain", plain.get(0).msg);

        Logger.enabled = true;
        // Creates the LogManager before its config is set.
        LogManager.getInstance();
        // A mask of 1 lets the error through and drops the debug line, as the asserts below show.
        LogManager.config.levelMask = 1;
        Logger.debug("V", "dropped");
        Logger.error("V", "kept");
        List<ShadowLog.LogItem> vendor = ShadowLog.getLogsForTag("V");
        assertEquals(1, vendor.size());
        assertEquals(Log.ERROR, vendor.get(0).type);
        // The vendor path prefixes the calling thread's name in brackets, e.g. "[<thread name>]
        // kept".
        assertEquals("[" + Thread.currentThread().getName() + "] kept", vendor.get(0).msg);
    }
}

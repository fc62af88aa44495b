package app.smart.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import app.common.ThreadManager;
import app.store.server.AppStoreServer;

import com.example.smartapp.MainActivity;
import com.example.smartapp.SecondActivity;
import com.sun.net.httpserver.HttpServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

// P2 against the app-store server stand-in on the port the config server stand-in hands out
@RunWith(RobolectricTestRunner.class)
public class PasswordConfirmListenerTest {
    static HttpServer storeServer;

    @BeforeClass
    public static void startServers() throws Exception {
        storeServer = AppStoreServer.start(18091, AppStoreServer.DEFAULT_CONFIG);
    }

    @AfterClass
    public static void stopServers() {
        storeServer.stop(0);
    }

    @Test
    public void onlyTheServersPasswordOpensTheSecondScreen() throws Exception {
        // start tasks of earlier tests' applications may still hold the shared pool's threads
        ThreadManager.instance = null;
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);

        assertNull(confirm(activity, ""));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        assertNull(confirm(activity, "0000"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        Intent next = confirm(activity, AppStoreServer.password(AppStoreServer.DEFAULT_CONFIG));
        assertEquals(SecondActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Types the password, clicks and waits (at most 10 s) for a started activity or a toast. */
    private static Intent confirm(MainActivity activity, String password) throws InterruptedException {
        int toasts = ShadowToast.shownToastCount();
        activity.passwordEt.setText(password);
        activity.confirmBtn.performClick();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10000; next == null && ShadowToast.shownToastCount() == toasts
                && System.currentTimeMillis() < end; next = shadowOf(activity).getNextStartedActivity()) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next;
    }
}

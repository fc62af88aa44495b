package app.smart.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import app.common.ThreadManager;
import app.common.VideoCallPrefs;
import app.store.server.AppStoreServer;
import app.store.server.ServerApiClient;
import app.store.server.ServerSettings;

import com.example.smartapp.MainActivity;
import com.example.smartapp.SecondActivity;
import com.example.smartapp.SmartApplication;
import com.sun.net.httpserver.HttpServer;

import java.util.Arrays;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

// against the app-store server stand-in on the port the config server stand-in hands out
@RunWith(RobolectricTestRunner.class)
public class PasswordConfirmListenerTest {
    static HttpServer storeServer;

    @BeforeClass
    public static void startServers() throws Exception {
        // Port 18091 has to match the app-store address handed out at start-up; the base-URL test
        // below expects it too.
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

        // An empty password gets a toast and starts no activity.
        assertNull(confirm(activity, ""));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // A wrong password gets a different toast; only the password derived from the server
        // config opens SecondActivity.
        assertNull(confirm(activity, "0000"));
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        String password = AppStoreServer.password(AppStoreServer.DEFAULT_CONFIG);
        Intent next = confirm(activity, password);
        assertEquals(SecondActivity.class.getName(), next.getComponent().getClassName());

        // no answer from the app-store server: the screen stays, with a message
        storeServer.stop(0);
        // The same correct password now fails, so every confirm fetches the password afresh rather
        // than reusing the earlier one.
        assertNull(confirm(activity, password));
        assertEquals("获取密码失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    @Config(application = Application.class)
    public void baseUrlComesFromServerListThenStoredUrlThenManifest() {
        Application app = RuntimeEnvironment.getApplication();
        SmartApplication.appContext = app;
        VideoCallPrefs.instance = new VideoCallPrefs(app);
        // The first entry of the cached server list wins, gaining only "/appstorev3/".
        ServerSettings.cachedServerList = Arrays.asList("http://127.0.0.1:1/ifengli", "http://127.0.0.1:2");
        assertEquals("http://127.0.0.1:1/ifengli/appstorev3/", new ServerApiClient().baseUrl);
        ServerSettings.cachedServerList = null;
        // With no list, the default address gets "/appstore/" before "/appstorev3/".
        assertEquals("http://127.0.0.1:18091/appstore/appstorev3/", new ServerApiClient().baseUrl);
        // commit() writes at once, so the next client sees the stored URL, which overrides the
        // default and gains the same suffix.
        VideoCallPrefs.instance.preferences.edit().putString(ServerSettings.getServerKey(), "http://127.0.0.1:3").commit();
        assertEquals("http://127.0.0.1:3/appstore/appstorev3/", new ServerApiClient().baseUrl);
        // Cleared so the hand-built preferences do not reach other tests.
        VideoCallPrefs.instance = null;
    }

    /** Types the password, clicks and waits (at most 10 s) for a started activity or a toast. */
    private static Intent confirm(MainActivity activity, String password) throws InterruptedException {
        // Counting toasts from here makes the loop stop on a new toast, not an earlier one.
        int toasts = ShadowToast.shownToastCount();
        activity.passwordEt.setText(password);
        activity.confirmBtn.performClick();
        Intent next = null;
        for (long end = System.currentTimeMillis() + 10000; next == null && ShadowToast.shownToastCount() == toasts
                && System.currentTimeMillis() < end; next = shadowOf(activity).getNextStartedActivity()) {
            // The click's work finishes off this thread; sleeping, then idling the main looper,
            // lets posted results land.
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return next;
    }
}

package server.verification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;

import app.common.ThreadManager;
import app.common.VideoCallPrefs;
import app.store.server.LicenseFetchTask;
import app.store.server.ServerSettings;

import com.example.smartapp.SmartApplication;
import com.selsarix.server.v2.data.ServerConfigDataV2;
import com.selsarix.server.v2.impl.ServerCacheManager;
import com.selsarix.server.v2.server.AppConfigServer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import server.verification.api.ServerVerificationApiFactory;

// Fetching and clearing the server-address config against the config server stand-in on 127.0.0.1; a plain Application, so no start task runs beside them.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ServerConfigTest {
    static String host;
    static final List<String> APPSTORE = Collections.singletonList("http://127.0.0.1:18091");
    Application app;

    @BeforeClass
    public static void findServer() {
        // The fetched licenseHost must equal this system property from the build.
        host = System.getProperty("sky.general.licenseHost");
    }

    @Before
    public void reset() throws InterruptedException {
        // a start task that an earlier test's SmartApplication left running ends first, so no two config saves overlap
        if (ThreadManager.instance != null) {
            ThreadManager.instance.executor.shutdown();
            ThreadManager.instance.executor.awaitTermination(30, TimeUnit.SECONDS);
            ThreadManager.instance = null;
        }
        app = RuntimeEnvironment.getApplication();
        SmartApplication.appContext = ServerSettings.appContext = app;
        // The verifier's preferences and client and the cached VideoCallPrefs are dropped so each
        // test reopens them against this test's application.
        ServerVerifier.INSTANCE.preferences = null;
        ServerVerifier.INSTANCE.client = null;
        VideoCallPrefs.instance = null;
    }

    // a config as the server sends it, saved in the cache with the given expiry
    private SharedPreferences cache(String address, String md5, long et) {
        // The md5 field must equal AppConfigServer.md5 of version plus address, e.g. md5("7" +
        // address); quotes in the address are escaped so the JSON stays valid.
        String json = "{\"version\":\"7\",\"md5\":\"" + md5 + "\",\"address\":\"" + address.replace("\"", "\\\"") + "\"}";
        SharedPreferences prefs = app.getSharedPreferences("server-verification", Context.MODE_PRIVATE);
        // commit writes synchronously, so the cache is in place before load reads it.
        prefs.edit().putString("value_config", json).putString("value_license", "cached").putLong("value_et", et).commit();
        return prefs;
    }

    @Test
    public void freshFetchFillsSettingsAndStoresAppStoreAddress() throws Exception {
        // The API factory and ServerCacheManager's data and initOk are reset, the last two through
        // reflection, so the task fetches afresh rather than reusing an earlier test's state.
        ServerVerificationApiFactory.instance = null;
        for (String name : new String[]{"data", "initOk"}) {
            Field f = ServerCacheManager.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(ServerCacheManager.INSTANCE, name.equals("data") ? new ServerConfigDataV2() : null);
        }
        // Empty license fields and no cached server list, so the assertions below can only pass
        // through the fetch.
        ServerSettings.license = ServerSettings.licenseHost = "";
        ServerSettings.cachedServerList = null;

        Thread task = new Thread(new LicenseFetchTask(app));
        task.start();
        // Waits at most 30 seconds; a task still running then fails the assertions instead of
        // hanging the run.
        task.join(30000);

        assertEquals("local", ServerSettings.license);
        assertEquals(host, ServerSettings.licenseHost);
        assertEquals(APPSTORE, ServerSettings.cachedServerList);
        // The first app-store address is also stored in the videocall_lib preferences.
        assertEquals(APPSTORE.get(0), app.getSharedPreferences("videocall_lib", 0).getString("appstore", null));
        SharedPreferences saved = ServerVerifier.INSTANCE.getPreferences(app);
        assertTrue(saved.getString("value_config", "").contains("18091"));
        // The saved expiry lies in the future, so a later load uses the cache.
        assertTrue(saved.getLong("value_et", 0) > System.currentTimeMillis());
    }

    @Test
    public void cachedConfigIsUsedAndRefreshedOnceExpired() throws Exception {
        String address = "{\"appstore\":[\"http://127.0.0.1:1\"]}";
        // An expiry one hour ahead keeps the cache valid, so no refresh thread is started.
        cache(address, AppConfigServer.md5("7" + address), System.currentTimeMillis() + 3600000);

        ServerVerifier.VerificationResult result = ServerVerifier.INSTANCE.load(app, ServerSettings.configProvider, null);

        assertEquals(Arrays.asList("http://127.0.0.1:1"), result.config.address.get("appstore"));
        assertEquals("cached", result.license);
        assertNull(ServerVerifier.INSTANCE.refreshThread);

        // expired: the cached config still answers, while a refresh fetches, saves and hands on the server's config
        SharedPreferences prefs = cache(address, AppConfigServer.md5("7" + address), System.currentTimeMillis() - 1);
        BlockingQueue<ServerVerifier.VerificationResult> refreshed = new ArrayBlockingQueue<>(1);
        result = ServerVerifier.INSTANCE.load(app, ServerSettings.configProvider, refreshed::add);

        assertEquals(Arrays.asList("http://127.0.0.1:1"), result.config.address.get("appstore"));
        // If no refresh arrives within 30 seconds, poll returns null and the test fails.
        assertEquals(APPSTORE, refreshed.poll(30, TimeUnit.SECONDS).config.address.get("appstore"));
        assertTrue(prefs.getString("value_config", "").contains("18091"));
    }

    @Test
    public void configWithWrongMd5IsRefusedAndFetchedAgain() {
        String address = "{\"appstore\":[\"http://127.0.0.1:1\"]}";
        // This md5 is of "7{}", not of the stored address, so the cached config is refused and
        // load fetches from the server.
        cache(address, AppConfigServer.md5("7{}"), System.currentTimeMillis() + 3600000);

        ServerVerifier.VerificationResult result = ServerVerifier.INSTANCE.load(app, ServerSettings.configProvider, null);

        assertEquals(APPSTORE, result.config.address.get("appstore"));
        // The license then comes from the server, not the cached value.
        assertEquals("local", result.license);
        // neither the device headers sent nor the body received is written to the system log
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse(item.msg, item.msg.contains("cModel") || item.msg.contains("domain_config"));
        }
    }

    @Test
    public void clearBroadcastForgetsCachedConfig() {
        String address = "{\"appstore\":[\"http://127.0.0.1:1\"]}";
        SharedPreferences prefs = cache(address, AppConfigServer.md5("7" + address), System.currentTimeMillis() + 3600000);

        app.sendBroadcast(new Intent("com.coocaaa.ACTION.SERVER_HOST.CLEAR"));
        // The receiver runs on the main looper, so that looper is idled before checking.
        shadowOf(Looper.getMainLooper()).idle();

        // Every key is removed, not only the config.
        assertTrue(prefs.getAll().isEmpty());
    }
}

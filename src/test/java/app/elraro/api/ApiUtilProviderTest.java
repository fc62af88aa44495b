package app.elraro.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.elraro.provider.PlatformProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.FutureTask;
import java.util.concurrent.TimeUnit;

import sal.aosp.pack.installer.PackageInfo2;

@RunWith(RobolectricTestRunner.class)
public class ApiUtilProviderTest {

    @After
    public void forgetResolver() {
        // contentResolver is static and outlives a test; clearing it keeps one test's context out
        // of the next.
        ApiUtil.contentResolver = null;
    }

    @Test
    public void commandsAndClassCallsReachThePlatformProvider() {
        // Registers PlatformProvider under the com.elraro.provider authority, so ApiUtil's calls
        // are served in-process.
        Robolectric.buildContentProvider(PlatformProvider.class).create("com.elraro.provider");
        // before setContext there is no client: an empty reply, no value
        ApiUtil.contentResolver = null;
        assertTrue(ApiUtil.executeSystemCmd("TVNAME", null, false).isEmpty());
        ApiUtil.setContext(RuntimeEnvironment.getApplication());

        Bundle set = new Bundle();
        set.putInt("param_type", 0);
        set.putInt("param", 3);
        // param_type 0 stores the int under "param"; reading with ret_type 0 returns it under
        // "ret": 3 in, 3 out.
        ApiUtil.executeSystemCmd("SKY_SYSTEM_ENV_START_SCREEN_SAVER_MODE", set, true);
        Bundle get = new Bundle();
        get.putInt("ret_type", 0);
        assertEquals(3, ApiUtil.executeSystemCmd("SKY_SYSTEM_ENV_START_SCREEN_SAVER_MODE", get, false).getInt("ret"));

        Bundle request = new Bundle();
        Bundle params = new Bundle();
        params.putInt("MENU_SELECT_INDEX_KEY", 2);
        // One request bundle is re-packed for each call: true packs a set carrying params, false a
        // get without them.
        ApiUtil.packCall(request, "COMMON", "adjust_camera_angle", params, true);
        assertTrue(ApiUtil.setData(request));
        ApiUtil.packCall(request, "COMMON", "adjust_camera_angle", null, false);
        assertEquals(Integer.valueOf(2), ApiUtil.getData(request, Integer.class));
        ApiUtil.packCall(request, "COMMON", "getPtzCameraLimit", null, false);
        // A get with no value behind it gives null, not an empty array.
        assertNull(ApiUtil.getData(request, int[].class));
    }

    @Test
    public void everyProviderCallReleasesItsClient() {
        Robolectric.buildContentProvider(PlatformProvider.class).create("com.elraro.provider");
        ApiUtil.setContext(RuntimeEnvironment.getApplication());
        // Reset so that only close-guard errors raised by the calls below are counted.
        ShadowCloseGuard.reset();
        Bundle request = new Bundle();
        ApiUtil.packCall(request, "COMMON", "getPtzCameraLimit", null, false);
        ApiUtil.executeSystemCmd("TVNAME", null, false);
        ApiUtil.setData(request);
        ApiUtil.getData(request, int[].class);
        ApiUtil.setTCData(new Bundle());
        ApiUtil.getTCData(new Bundle());
        // a client left open keeps its close guard open
        assertEquals(0, ShadowCloseGuard.getErrors().stream()
                .filter(e -> Arrays.toString(e.getStackTrace()).contains("ContentProviderClient")).count());
    }

    @Test
    public void executeShellWaitsForTheCommandAndReadsBothOutputs() throws Exception {
        File dir = RuntimeEnvironment.getApplication().getCacheDir();
        File done = new File(dir, "done");
        File late = new File(dir, "late.sh");
        Files.write(late.toPath(), ("sleep 1; echo ok > " + done + "\n").getBytes());
        // The call returns only after the script's one-second sleep, so the file exists as soon as
        // it returns.
        ApiUtil.executeShell("sh " + late, false, false);
        assertTrue(done.exists());

        // more error output than a pipe holds, written before standard output closes
        File noisy = new File(dir, "noisy.sh");
        Files.write(noisy.toPath(), "yes error | head -n 20000 >&2; echo done\n".getBytes());
        // Runs on a daemon thread with a 30 s limit, so a child blocked on a full error pipe fails
        // the test instead of hanging the run.
        FutureTask<PackageInfo2> run = new FutureTask<>(() -> ApiUtil.executeShell("sh " + noisy, true, true));
        Thread thread = new Thread(run);
        thread.setDaemon(true);
        thread.start();
        PackageInfo2 result = run.get(30, TimeUnit.SECONDS);
        // packageName holds standard output and appName holds error output.
        assertEquals("done", result.packageName);
        // 20000 lines of "error" give 5 × 20000 = 100000 characters, so line breaks are not kept.
        assertEquals(100000, result.appName.length());
        // the installer's shell-quoted path reaches the command as one word
        assertEquals("a b", ApiUtil.executeShell("echo 'a b'", true, true).packageName);
    }
}

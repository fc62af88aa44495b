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

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ApiUtilProviderTest {

    @After
    public void forgetResolver() {
        ApiUtil.contentResolver = null;
    }

    @Test
    public void commandsAndClassCallsReachThePlatformProvider() {
        Robolectric.buildContentProvider(PlatformProvider.class).create("com.elraro.provider");
        // before setContext there is no client: an empty reply, no value
        ApiUtil.contentResolver = null;
        assertTrue(ApiUtil.executeSystemCmd("TVNAME", null, false).isEmpty());
        ApiUtil.setContext(RuntimeEnvironment.getApplication());

        Bundle set = new Bundle();
        set.putInt("param_type", 0);
        set.putInt("param", 3);
        ApiUtil.executeSystemCmd("SKY_SYSTEM_ENV_START_SCREEN_SAVER_MODE", set, true);
        Bundle get = new Bundle();
        get.putInt("ret_type", 0);
        assertEquals(3, ApiUtil.executeSystemCmd("SKY_SYSTEM_ENV_START_SCREEN_SAVER_MODE", get, false).getInt("ret"));

        Bundle request = new Bundle();
        Bundle params = new Bundle();
        params.putInt("MENU_SELECT_INDEX_KEY", 2);
        ApiUtil.executeCommand(request, "COMMON", "adjust_camera_angle", params, true);
        assertTrue(ApiUtil.getBooleanResult(request));
        ApiUtil.executeCommand(request, "COMMON", "adjust_camera_angle", null, false);
        assertEquals(Integer.valueOf(2), ApiUtil.getResult(request, Integer.class));
        ApiUtil.executeCommand(request, "COMMON", "getPtzCameraLimit", null, false);
        assertNull(ApiUtil.getResult(request, int[].class));
    }

    @Test
    public void everyProviderCallReleasesItsClient() {
        Robolectric.buildContentProvider(PlatformProvider.class).create("com.elraro.provider");
        ApiUtil.setContext(RuntimeEnvironment.getApplication());
        ShadowCloseGuard.reset();
        Bundle request = new Bundle();
        ApiUtil.executeCommand(request, "COMMON", "getPtzCameraLimit", null, false);
        ApiUtil.executeSystemCmd("TVNAME", null, false);
        ApiUtil.getBooleanResult(request);
        ApiUtil.getResult(request, int[].class);
        ApiUtil.setTCData(new Bundle());
        ApiUtil.getTCData(new Bundle());
        // a client left open keeps its close guard open
        assertEquals(0, ShadowCloseGuard.getErrors().stream()
                .filter(e -> Arrays.toString(e.getStackTrace()).contains("ContentProviderClient")).count());
    }
}

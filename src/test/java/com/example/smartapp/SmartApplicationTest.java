package com.example.smartapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import app.common.ScreenUtils;
import app.device.DeviceManager;
import app.store.server.ServerSettings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmartApplicationTest {
    @Test
    public void startSetsUpTheDeviceAndShowsThePasswordScreen() {
        // The default config builds the manifest's SmartApplication, so its start-up has run
        // before this test.
        assertTrue(RuntimeEnvironment.getApplication() instanceof SmartApplication);
        // The scale is screen width over a 1920-pixel design width, e.g. 1280 px gives 0.6667.
        assertEquals(ScreenUtils.displayMetrics.widthPixels / 1920f, ScreenUtils.widthScale, 0f);
        assertNotNull(DeviceManager.instance.wifi);
        assertSame(SmartApplication.appContext, ServerSettings.appContext);

        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The code-built layout is the content's first child and holds exactly 3 children.
        assertSame(activity.mLayout, content.getChildAt(0));
        assertEquals("密码:", activity.passwordTv.getText().toString());
        assertEquals(3, activity.mLayout.getChildCount());
        assertTrue(activity.confirmBtn.hasOnClickListeners());
    }
}

package com.example.smartapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.widget.ListView;

import app.store.model.AppItem;

import c.cc.u_install.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SecondActivityTest {
    @Test
    public void storeButtonOpensTheScanListByStoreVersion() {
        // Store version 3105 takes the newer path: an action intent to the store package, and this
        // screen stays open.
        installStore(3105);
        SecondActivity activity = Robolectric.setupActivity(SecondActivity.class);
        activity.findViewById(R.id.uintall).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("selsarix.intent.action.APP_STORE_MANAGE_SCANAPP", intent.getAction());
        assertEquals("com.elraro.appstore", intent.getPackage());
        assertFalse(activity.isFinishing());

        // Reinstalling with 2105 replaces the package; the older path names AppListActivity
        // explicitly and finishes this screen.
        installStore(2105);
        activity.findViewById(R.id.uintall).performClick();
        intent = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.elraro.appstore.AppListActivity", intent.getComponent().getClassName());
        assertEquals("APK_SCAN_LIST", intent.getStringExtra("listType"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void resetButtonListsLauncherAppsAndClearsThePickedOne() {
        // Both apps answer the launcher query, but the settings package must be left out of the
        // reset list.
        Intent launcher = new Intent("android.intent.action.MAIN").addCategory("android.intent.category.LAUNCHER");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher,
                launcherEntry("com.elraro.setting", "Settings"));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher,
                launcherEntry("com.example.game", "Game"));
        SecondActivity activity = Robolectric.setupActivity(SecondActivity.class);

        activity.findViewById(R.id.appReset).performClick();
        List<String> packages = new ArrayList<>();
        for (AppItem item : activity.appList) {
            packages.add(item.packageName);
        }
        assertTrue(packages.contains("com.example.game"));
        assertFalse(packages.contains("com.elraro.setting"));
        ListView list = (ListView) activity.dialog.findViewById(R.id.listView);
        // The dialog's adapter has exactly one row per collected app.
        assertEquals(packages.size(), list.getAdapter().getCount());

        int game = packages.indexOf("com.example.game");
        // A null view is enough, because the click is routed by position, here the game's index.
        list.performItemClick(null, game, game);
        // The host has no pm command, so the failure toast is expected here; on a device the other.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Game清除缓存"));
        // The dialog closes after a pick, whatever the clearing outcome.
        assertFalse(activity.dialog.isShowing());
    }

    private static void installStore(int versionCode) {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.elraro.appstore";
        store.versionCode = versionCode;
        // applicationInfo carries the same package name, so the installed entry is complete.
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
    }

    private static ResolveInfo launcherEntry(String packageName, String label) {
        ResolveInfo info = new ResolveInfo();
        // This label is what the reset toast begins with, e.g. "Game".
        info.nonLocalizedLabel = label;
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        return info;
    }
}

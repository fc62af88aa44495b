/*
 * Opens the scan-list screen of an external app-store package when its view is clicked, choosing
 * how to launch by the leading digit of that package's version code. It reads the version code
 * through the PackageManager and keeps only its first digit. A digit of 2 starts an explicit
 * activity component with a list-type extra and finishes the hosting activity. Any other result,
 * including a missing package, sends a custom action limited to that package.
 */
package app.store;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.util.Log;
import android.view.View;

import com.example.smartapp.SecondActivity;

public final class AppStoreOpener implements View.OnClickListener {
    public final SecondActivity activity;

    public AppStoreOpener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Stays -1 when the package lookup or the parse throws, because the exception is
        // swallowed, which sends control to the custom-action branch.
        int versionCode = -1;
        try {
            PackageInfo appStoreInfo = activity.getPackageManager().getPackageInfo("com.elraro.appstore", 0);
            String versionStr = String.valueOf(appStoreInfo.versionCode);
            // Only the leading digit counts: a version code of 2031 gives "2" and so 2, while 12
            // gives 1.
            String majorVersion = versionStr.substring(0, 1);
            versionCode = Integer.parseInt(majorVersion);
            Log.i("SecondActivity", "getAppVersionCode: " + versionCode);
        } catch (Exception e) {
        }

        if (versionCode == 2) {
            ComponentName componentName = new ComponentName("com.elraro.appstore", "com.elraro.appstore.AppListActivity");
            Intent intent = new Intent();
            intent.setComponent(componentName);
            intent.putExtra("listType", "APK_SCAN_LIST");
            activity.startActivity(intent);
            // The hosting activity is closed only on this branch; the action-based launch leaves
            // it open.
            activity.finish();
        } else {
            Intent intent = new Intent("selsarix.intent.action.APP_STORE_MANAGE_SCANAPP");
            intent.setPackage("com.elraro.appstore");
            activity.startActivity(intent);
        }
    }
}

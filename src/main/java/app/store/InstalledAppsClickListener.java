/*
 * Lists launchable apps in a dialog when its view is clicked. It queries MAIN/LAUNCHER activities,
 * including disabled ones, and drops entries with empty names, packages in
 * SecondActivity.systemPackages, and alias entries for packages already recorded. Each remaining
 * entry becomes an AppItem holding its label, and the list is stored in activity.appList. The
 * labels are built in the same order and fed through a BlackTextArrayAdapter into a ListView whose
 * item clicks go to the activity, so a clicked position indexes activity.appList. The dialog is
 * kept in activity.dialog and shown with a vertical offset.
 */
package app.store;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ListView;

import app.common.ScreenUtils;
import app.store.model.AppItem;

import c.cc.u_install.R;

import com.example.smartapp.SecondActivity;

import java.util.ArrayList;
import java.util.List;

public final class InstalledAppsClickListener implements View.OnClickListener {
    public final SecondActivity activity;

    public InstalledAppsClickListener(SecondActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ArrayList<AppItem> appList = new ArrayList<>();

        PackageManager pm = activity.getPackageManager();

        // Get all launcher activities from PackageManager
        Intent launchIntent = new Intent();
        launchIntent.setAction("android.intent.action.MAIN");
        launchIntent.addCategory("android.intent.category.LAUNCHER");
        // GET_DISABLED_COMPONENTS makes disabled launcher activities part of the result as well.
        int flags = PackageManager.GET_DISABLED_COMPONENTS | PackageManager.GET_RESOLVED_FILTER;

        List<ResolveInfo> resolveInfos = pm.queryIntentActivities(launchIntent, flags);

        if (resolveInfos != null && resolveInfos.size() > 0) {
            int count = resolveInfos.size();
            for (int i = 0; i < count; ++i) {
                ResolveInfo resolveInfo = resolveInfos.get(i);
                String packageName = resolveInfo.activityInfo.packageName;
                String name = resolveInfo.activityInfo.name;
                String targetActivity = resolveInfo.activityInfo.targetActivity;

                // Skip invalid entries
                if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(name)) {
                    continue;
                }

                // Skip excluded packages
                if (SecondActivity.systemPackages.contains(packageName)) {
                    continue;
                }

                // Skip activity aliases of packages that were already recorded
                if (!TextUtils.isEmpty(targetActivity)) {
                    if (activity.labelsByPackage.containsKey(packageName) || activity.iconsByPackage.containsKey(packageName)) {
                        continue;
                    }
                    activity.labelsByPackage.put(packageName, 1);
                } else {
                    activity.iconsByPackage.put(packageName, 1);
                }

                AppItem item = new AppItem();
                ActivityInfo actInfo = resolveInfo.activityInfo;
                ApplicationInfo appInfo = actInfo.applicationInfo;

                item.packageName = actInfo.packageName;

                // Get version code
                try {
                    int versionCode = pm.getPackageInfo(item.packageName, 0).versionCode;
                } catch (Exception e) {
                    // Version code is not used, just ignore
                }

                // Get app label
                String label;
                // If the resolved activity's label throws, the application's own label is used
                // instead.
                try {
                    label = resolveInfo.loadLabel(pm).toString();
                } catch (Exception e) {
                    label = appInfo.loadLabel(pm).toString();
                }
                item.label = label;

                if (!TextUtils.isEmpty(item.packageName)) {
                    appList.add(item);
                }
            }
        }

        activity.appList = appList;

        // Build label list from appList
        ArrayList<String> labels = new ArrayList<>();
        // Index j in labels matches index j in activity.appList, which is what lets an item click
        // find its AppItem.
        for (int j = 0; j < activity.appList.size(); ++j) {
            labels.add(activity.appList.get(j).label);
        }

        // Inflate dialog layout
        View dialogView = View.inflate(activity, R.layout.dialog_layout, null);
        ListView listView = dialogView.findViewById(R.id.listView);

        // Create array adapter with black text
        BlackTextArrayAdapter adapter = new BlackTextArrayAdapter(activity, activity, android.R.layout.simple_list_item_1, labels);
        listView.setAdapter(adapter);
        // The activity itself handles row clicks, so it must implement
        // AdapterView.OnItemClickListener.
        listView.setOnItemClickListener(activity);

        // Create and configure dialog
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(listView);
        activity.dialog = builder.create();

        // Position the dialog window
        Window window = activity.dialog.getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // The vertical offset comes from ScreenUtils.getScreenWidth(100), and gravity centres the
        // dialog horizontally only.
        params.y = ScreenUtils.getScreenWidth(100);
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER_HORIZONTAL);

        activity.dialog.show();
    }
}

/*
 * Reuses the password screen's setup, then swaps in the activity_second layout, whose two buttons
 * open the app store and the installed-apps handling, each given this activity. As an item click
 * listener, it looks up the clicked row in appList and runs "pm clear" on that package. It shows a
 * success toast only when the command exits with 0, and then dismisses the dialog if one is set.
 */
package com.example.smartapp;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import app.exec.ProcessWaiter;
import app.store.AppStoreOpener;
import app.store.InstalledAppsClickListener;
import app.store.model.AppItem;

import c.cc.u_install.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecondActivity extends MainActivity implements AdapterView.OnItemClickListener {
    public List<AppItem> appList;
    public Map<String, Integer> labelsByPackage = new HashMap<>();
    public Map<String, Integer> iconsByPackage = new HashMap<>();
    /**
     * A static list shared by every instance, filled once when the class loads.
     */
    public static final ArrayList<String> systemPackages = new ArrayList<>();
    public AlertDialog dialog;

    static {
        systemPackages.add("veldatia.channel.iot");
        systemPackages.add("com.elraro.setting");
        systemPackages.add("com.selsarix.app_browser");
        systemPackages.add("com.elraro.user");
    }

    public SecondActivity() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This replaces the content view set by MainActivity.onCreate. The password views stay in
        // their fields but are no longer shown.
        this.setContentView(R.layout.activity_second);
        this.findViewById(R.id.uintall).setOnClickListener(new AppStoreOpener(this));
        this.findViewById(R.id.appReset).setOnClickListener(new InstalledAppsClickListener(this));

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // appList must be set and must hold an entry at the clicked position. A null list or an
        // out-of-range index throws here, outside the try, so no toast is shown.
        String pkgName = this.appList.get(position).packageName;
        String pkgTitle = this.appList.get(position).label;
        Log.i("SecondActivity", "onItemClick: pkgName = " + pkgName);

        try {
            // Runtime.exec(String) splits on whitespace. For example, "pm clear com.a.b" becomes
            // three arguments.
            String command = "pm clear " + pkgName;
            // The command is waited for and its pipes released; only exit code 0 shows the
            // success toast.
            Process process = Runtime.getRuntime().exec(command);
            try {
                // A nonzero exit becomes an IOException, so the failure toast is shown. The
                // finally block destroys the process on both paths.
                if (new ProcessWaiter(process).waitForExitCode() != 0) {
                    throw new IOException(command + " failed");
                }
            } finally {
                process.destroy();
            }
            Toast.makeText(this, pkgTitle + "清除缓存成功！", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, pkgTitle + "清除缓存失败！", Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }

        // The dialog is dismissed whether clearing succeeded or failed.
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }

}

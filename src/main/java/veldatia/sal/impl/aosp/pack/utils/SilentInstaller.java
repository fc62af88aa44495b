/*
 * Installs APK files and removes packages without prompting the user, choosing between the
 * platform PackageInstaller API and a shell "pm" command by SDK level. silentInstall first opens
 * read and search permissions on the APK and its parent directories and reads the archive's
 * package info. On API 28 and later it streams the APK into an install session and blocks on a
 * latch until an InstallListenerImpl stores the outcome in isAnroidPSuccess. Below that it builds
 * a "pm install" command whose flags follow the configured install location and the APK's system
 * status, then maps the shell output to a result code. unInstall checks that the package is
 * removable, then uses "pm uninstall" below API 24 or PackageInstaller.uninstall followed by
 * polling.
 */
package veldatia.sal.impl.aosp.pack.utils;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageInstaller;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import app.elraro.api.ApiUtil;

import sal.aosp.pack.installer.AndroidPInstallerCallback;

import sal.aosp.pack.installer.InstallSessionManager;

import sal.aosp.pack.installer.PackageInfo2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.CountDownLatch;

import veldatia.sal.pack.BasePackageInstaller;
import veldatia.sal.pack.IPackInstaller;

/**
 * AOSP静默安装实现类
 */
public class SilentInstaller extends BasePackageInstaller {

    /**
     * These values are compared with the secure setting "default_install_location"; only
     * INTERNAL_ONLY and PREFER_EXTERNAL have their own branch in silentInstall, and every other
     * value takes the default branch.
     */
    public static final int INSTALL_LOCATION_UNSPECIFIED = -1;

    public static final int INSTALL_LOCATION_AUTO = 0;

    public static final int INSTALL_LOCATION_INTERNAL_ONLY = 1;

    public static final int INSTALL_LOCATION_PREFER_EXTERNAL = 2;

    private Context mContext;

    private SilentInstaller(Context context) {
        this.mContext = context;
    }

    /**
     * Each call builds a new instance, so the isAnroidPSuccess field belongs to that instance
     * alone.
     */
    public static final SilentInstaller get(Context context) {
        return new SilentInstaller(context);
    }

    @Override
    public int install(String apkPath, IPackInstaller.InstallCallback callback) {
        return silentInstall(apkPath, false, callback);
    }

    @Override
    public int installAuto(String apkPath, IPackInstaller.InstallCallback callback) {
        return silentInstall(apkPath, true, callback);
    }

    @Override
    public int unInstall(String packageName, IPackInstaller.UninstallCallback callback) {
        // onSuccess is called before any check, as a start notice; the outcome follows through
        // onFailure, where code 0 with an empty message means the package was removed.
        if (callback != null) {
            try {
                callback.onSuccess(packageName);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PackageInfo packageInfo = getPackageInfo(mContext, packageName);
        if (packageInfo == null) {
            if (callback != null) {
                try {
                    callback.onFailure(packageName, -1,
                            packageName + " not installed");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }
        // Only system apps that carry no update in data are refused here, since isInstalledInData
        // returns false for nothing else.
        if (!isInstalledInData(packageInfo)) {
            if (callback != null) {
                try {
                    callback.onFailure(packageName, -1,
                            packageName + " not need installed");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return -1;
        }
        // Below API 24 the shell command is used; the code reads PackageInfo2.packageName as the
        // command's success text and appName as its error text.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            PackageInfo2 packageInfo2 = ApiUtil.executeShell("pm uninstall " + shellQuote(packageName), true, true);
            String resultMessage = packageInfo2.packageName;
            if (resultMessage != null && (resultMessage.contains("Success") || packageInfo2.packageName.contains("success"))) {
                if (callback != null) {
                    callback.onFailure(packageName, 0, "");
                }
                return 0;
            } else {
                Log.d("slient_uninstall", "INSTALL_LOCATION_PREFER_EXTERNAL"
                        + " Silent Install" + " failed " + " for"
                        + ":" + packageInfo2.appName);
                if (callback != null) {
                    callback.onFailure(packageName, -1,
                            packageInfo2.appName);
                }
                return -1;
            }
        }

        try {
            // The PendingIntent only satisfies the uninstall call; its result is never read, and
            // the outcome is decided by polling for the package instead.
            Intent intent = new Intent(mContext, mContext.getClass());
            PendingIntent pendingIntent = PendingIntent
                    .getActivity(mContext, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            PackageInstaller packageInstaller = mContext.getPackageManager().getPackageInstaller();
            packageInstaller.uninstall(packageName, pendingIntent.getIntentSender());
            Log.d("slient_uninstall", "uninstall  end!!!");
            // Polls every 300 ms for at most 3000 ms, so at most 10 checks; a package still
            // present after that is reported as failed even if removal completes later.
            int waitedMs = 0;
            boolean isExist = true;
            while (isExist && waitedMs < 3000) {
                Thread.sleep(300);
                waitedMs += 300;
                isExist = getPackageInfo(mContext, packageName) != null;
            }
            if (isExist) {
                if (callback != null) {
                    callback.onFailure(packageName, -1,
                            "uninstall failed");
                }
                return -1;
            } else {
                if (callback != null) {
                    callback.onFailure(packageName, 0, "");
                }
                return 0;
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.d("slient_uninstall", "uninstall  error!!!");
            if (callback != null) {
                callback.onFailure(packageName, -1,
                        "uninstall failed");
            }
            return -1;
        }

    }

    /**
     * Returns null when the package is not installed, which callers treat as "not installed".
     */
    private static PackageInfo getPackageInfo(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        PackageInfo packageInfo = null;
        try {
            packageInfo = pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {

        }
        return packageInfo;
    }

    /**
     * Wraps the argument in single quotes so the shell reads it as one word, turning each embedded
     * quote into '\''; for example a'b becomes 'a'\''b'.
     */
    private static String shellQuote(String arg) {
        return "'" + arg.replace("'", "'\\''") + "'";
    }

    /**
     * Returns the uid of com.elraro.movieplatform, or 1000 if that package cannot be read. The
     * install path uses this to decide whether to add "--user 0".
     */
    private int getUid(Context context) {
        // Starts at SYSTEM_UID (1000) and keeps it when the lookup throws, in which case the
        // install command gets no "--user 0".
        int uid = Process.SYSTEM_UID;
        try {
            PackageManager pm = context.getPackageManager();
            ApplicationInfo ai = pm.getApplicationInfo("com.elraro.movieplatform", PackageManager.GET_META_DATA);
            if (ai != null) {
                uid = ai.uid;
            }
            Log.i("slient_uninstall", "ai.uid: " + ai.uid);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return uid;
    }

    /**
     * Returns true for an updated system app (its update lives in data), false for any other
     * system app, and true for a non-system app, for missing ApplicationInfo, or when an exception
     * is caught.
     */
    private boolean isInstalledInData(PackageInfo packageInfo) {
        try {
            ApplicationInfo aInfo = packageInfo.applicationInfo;
            Log.d("slient_uninstall", "isInstalledInData  (aInfo != null && ((aInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)):"
                    + (aInfo != null && ((aInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)));
            if (aInfo != null && ((aInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0)) {
                return true;
            }
            Log.d("slient_uninstall", "isInstalledInData  (aInfo != null && ((aInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)):"
                    + (aInfo != null && ((aInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0)));
            return aInfo == null || ((aInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    private int getConfigInstallLocation() {
        // Falls back to INSTALL_LOCATION_AUTO (0) when the setting is absent.
        return Settings.Secure.getInt(mContext.getContentResolver(), "default_install_location", INSTALL_LOCATION_AUTO);
    }

    private int getInstallLocation(String apkPath) {
        // The location comes from the system setting alone; the APK itself is not consulted.
        return getConfigInstallLocation();
    }

    private boolean isInstalledInSystemPartition(String packageName) {
        PackageManager pm = mContext.getPackageManager();
        try {
            ApplicationInfo info = pm.getApplicationInfo(packageName, PackageManager.GET_DISABLED_COMPONENTS);
            // Accepts both an absolute "/system" and a relative "system" source path; an unknown
            // package yields false.
            return info.sourceDir.startsWith("/system") || info.sourceDir.startsWith("system");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * True when the APK shares the system uid or its package is already installed from the system
     * partition; such APKs are given the "-f" internal-storage flag. An unparseable APK yields
     * false.
     */
    private boolean needInstallSystem(String apkPath) {
        PackageManager pm = mContext.getPackageManager();
        PackageInfo info = pm.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        if (info != null) {
            if (info.sharedUserId != null && info.sharedUserId.equals("android.uid.system")) {
                return true;
            } else {
                return isInstalledInSystemPartition(info.packageName);
            }
        }
        return false;
    }

    public int silentInstall(String apkPath, boolean isPreferLocation,
                             IPackInstaller.InstallCallback callback) {

        // As in unInstall, onSuccess serves as a start notice; the outcome is reported later
        // through onFailure or the session callback.
        if (callback != null) {
            try {
                callback.onSuccess(apkPath);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {

            Log.i("FII", "chmod: " + apkPath);
            String packName = mContext.getPackageName();
            // The package manager runs under another uid, so the APK is made world-readable and
            // each parent directory world-searchable. The walk stops at the root, at a missing
            // directory, or after the directory ending with this app's package name; for
            // /data/data/pkg/files/a.apk, "files" and then "pkg" get the execute bit and the loop
            // ends.
            if (new File(apkPath).exists()) {
                (new File(apkPath)).setReadable(true, false);
                (new File(apkPath)).setExecutable(true, false);
                File dir = (new File(apkPath));
                while ((dir = dir.getParentFile()) != null && dir.exists()) {
                    Log.d("FII", dir.getAbsolutePath());
                    if (dir.getAbsolutePath().equals(File.separator))
                        break;
                    dir.setExecutable(true, false);
                    if (dir.getAbsolutePath().endsWith(packName) || dir.getAbsolutePath().endsWith(File.separator) && dir.getAbsolutePath().endsWith(packName + File.separator)) {
                        Log.d("FII", "path end of: " + packName);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            // Permission errors are only logged; the install still proceeds and may fail later if
            // the file is unreadable.
            Log.i("FII", e.toString());
        }

        int result = -1;
        int returnCode = 0;
        PackageInfo apkInfo = null;
        // Read the package info from the apk file
        try {
            PackageManager packageManager = mContext.getPackageManager();
            // A null result means the archive could not be parsed, which is reported as -4
            // "INVALID_APK" before any install attempt.
            apkInfo = packageManager.getPackageArchiveInfo(apkPath, PackageManager.GET_ACTIVITIES);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (apkInfo == null) {
            if (callback != null) {
                callback.onFailure(apkPath,
                        -4,
                        null,
                        "INVALID_APK");
            }
            return -4;
        }
        String packageName = apkInfo.packageName;

        // From API 28 the session API is used and the shell path below is never reached.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The latch is released by either listener method. A session that cannot be created,
            // written or committed reports the failure itself, as no session callback comes then.
            CountDownLatch latch = new CountDownLatch(1);

            // Each call has its own session manager, so installs running at the same time keep
            // their own listener and session, and each call's latch is signalled.
            InstallSessionManager installSessionManager = new InstallSessionManager(mContext);
            installSessionManager.callback = new InstallListenerImpl(this, latch);

            File apkFile = new File(apkPath);
            Log.i("SAL-Aosp-AndroidPInstaller", " ************  apkFilePath " + apkPath);
            PackageInstaller packageInstaller = installSessionManager.context.getPackageManager().getPackageInstaller();
            // A new session callback is registered on every install call. It runs on the main thread, so
            // this blocking call must be made off it.
            packageInstaller.registerSessionCallback(new AndroidPInstallerCallback(installSessionManager, callback, apkPath), new Handler(Looper.getMainLooper()));
            PackageInstaller.SessionParams params = new PackageInstaller.SessionParams(
                    PackageInstaller.SessionParams.MODE_FULL_INSTALL);
            // Declaring the size lets the installer check free space before any bytes are written.
            params.setSize(apkFile.length());
            int sessionId;
            try {
                // On failure -1 marks the session as absent, and reporting through the listener
                // counts down the latch so the await below returns.
                sessionId = packageInstaller.createSession(params);
            } catch (IOException e) {
                e.printStackTrace();
                sessionId = -1;
                installSessionManager.callback.onInstallFailure(packageName, apkPath);
            }
            // remember which package this session installs
            installSessionManager.sessions.put(String.valueOf(sessionId), packageName);
            if (sessionId != -1) {
                boolean copied = true;
                // The whole APK is streamed into the session under one fixed entry name, with its
                // length declared up front. The streams and the session close at the end of the
                // block, also on failure, and before commit, which refuses a session whose streams
                // are still open.
                try (PackageInstaller.Session session = packageInstaller.openSession(sessionId);
                     OutputStream out = session.openWrite("app.apk", 0L, apkFile.length());
                     InputStream in = new FileInputStream(apkFile)) {
                    // A 64 KiB buffer is copied until read returns -1 at end of file.
                    byte[] buffer = new byte[65536];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                    // fsync forces the written bytes to storage before the session is committed.
                    session.fsync(out);
                } catch (IOException e) {
                    e.printStackTrace();
                    copied = false;
                    installSessionManager.callback.onInstallFailure(packageName, apkPath);
                }
                if (copied) {
                    try (PackageInstaller.Session session = packageInstaller.openSession(sessionId)) {
                        Intent intent = new Intent();
                        // The intent passed to commit is empty; the install result reaches this
                        // class through the registered session callback and the listener, not
                        // through this intent.
                        session.commit(PendingIntent.getActivity(installSessionManager.context, 0, intent, PendingIntent.FLAG_IMMUTABLE).getIntentSender());
                        Log.e("SAL-Aosp-AndroidPInstaller", "************  commit");
                    } catch (IOException e) {
                        e.printStackTrace();
                        installSessionManager.callback.onInstallFailure(packageName, apkPath);
                    }
                }
            }
            try {
                // The wait has no timeout: it returns only after a listener method counts down the
                // latch or the thread is interrupted.
                latch.await();
            } catch (InterruptedException e) {
                e.printStackTrace();
                // the outcome is unknown: keep the interrupt and report failure
                Thread.currentThread().interrupt();
                isAnroidPSuccess = false;
            }
            // The value reflects the listener call of this install, or false after an interrupt.
            if (isAnroidPSuccess) {
                return 0;
            } else {
                return -1;
            }
        }

        // Below API 28 the install runs as a shell "pm install" command.
        int preferLocation = getInstallLocation(apkPath);
        String callingPkg = mContext.getPackageName();
        // installAuto passes true, which overrides the configured location with
        // INSTALL_LOCATION_AUTO.
        if (isPreferLocation) {
            preferLocation = INSTALL_LOCATION_AUTO;
        }
        Log.d("install",
                "silentInstall"
                        + "  preferlocation:" + preferLocation + " justAuto:" + isPreferLocation);

        StringBuilder strBuilder = new StringBuilder();
        String arg = "";
        // "--user 0" is added whenever the resolved uid is not 1000, including when the lookup
        // succeeded with another uid.
        if (getUid(mContext) != Process.SYSTEM_UID) {
            arg = " --user 0 ";
        }
        // Every branch uses "-r" to replace an existing install and "-i" to name this app as
        // installer; for INTERNAL_ONLY the command becomes "pm install -r  -i <this package> -f
        // '<apk path>'", with " --user 0 " after the package when needed.
        switch (preferLocation) {
            case INSTALL_LOCATION_INTERNAL_ONLY:
                strBuilder = strBuilder.append("pm install -r  -i ").append(callingPkg).append(arg).append(" -f ");
                break;
            case INSTALL_LOCATION_PREFER_EXTERNAL:
                // APKs bound to the system are forced to internal storage even when external
                // storage is preferred.
                if (needInstallSystem(apkPath)) {
                    Log.d("install", "silentInstall" + "  force install local");
                    strBuilder = strBuilder.append("pm install -r  -i ").append(callingPkg).append(arg).append(" -f ");
                } else {
                    Log.d("install",
                            "silentInstall" + "  sdcard is mounted:" + Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED));
                    // Without mounted external storage the "-s" install cannot succeed, so -6
                    // "FAILED_NO_SDCARD" is returned without running pm.
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        if (callback != null) {
                            try {
                                callback.onFailure(apkPath,
                                        -6,
                                        apkInfo.packageName,
                                        "FAILED_NO_SDCARD");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        return -6;
                    }
                    strBuilder = strBuilder.append("pm install -r  -i ").append(callingPkg).append(arg).append(" -s ");// force install on sdcard
                }
                break;
            default:
                if (needInstallSystem(apkPath)) {
                    strBuilder = strBuilder.append("pm install -r  -i ").append(callingPkg).append(arg).append(" -f ");
                } else {
                    strBuilder = strBuilder.append("pm install -r  -i ").append(callingPkg).append(arg).append(" ");
                }
                break;
        }
        // The quoted APK path always comes last, after the flags chosen above.
        String cmd = strBuilder.append(shellQuote(apkPath)).toString();

        String errorMessage = null;
        String successMessage = null;
        try {
            // If the shell call throws, both messages stay null and the result falls to the
            // unknown-failure branch.
            PackageInfo2 packageInfo2 = ApiUtil.executeShell(cmd, true, true);
            successMessage = packageInfo2.packageName;
            errorMessage = packageInfo2.appName;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Success text takes precedence over error text; it counts as success only if it contains
        // "success" in any letter case, otherwise the result is -1 with the lowercased text.
        if (!TextUtils.isEmpty(successMessage)) {
            Log.d("install",
                    "silentInstall  successMessage:" + successMessage);
            if (successMessage.toLowerCase().contains("success")) {
                result = 0;
                returnCode = 0;

                if (callback != null) {
                    try {
                        // Code 0 with "SUCCESS" is how a completed shell install is reported to
                        // the callback.
                        callback.onFailure(apkPath,
                                0,
                                apkInfo.packageName,
                                "SUCCESS");

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } else {
                result = -1;
                returnCode = -1;

                if (callback != null) {
                    try {
                        callback.onFailure(apkPath,
                                -1,
                                apkInfo.packageName,
                                successMessage.toLowerCase());

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } else if (!TextUtils.isEmpty(errorMessage)) {
            Log.d("install",
                    "silentInstall  errorMessage:" + errorMessage);
            // Error text is matched in lower case: insufficient storage gives -2, an invalid or
            // unparseable APK -4, an invalid URI -3, anything else -1. Later checks override
            // earlier ones, so text naming both storage and URI ends as -3.
            if (errorMessage.toLowerCase().contains("INSTALL_FAILED_INSUFFICIENT_STORAGE".toLowerCase()) ||
                    errorMessage.toLowerCase().contains("not enough space")) {
                returnCode = -2;
            } else {
                returnCode = -1;
            }

            if (errorMessage.toLowerCase().contains("INSTALL_FAILED_INVALID_APK".toLowerCase()) ||
                    errorMessage.toLowerCase().contains("failed to parse apk file")) {
                returnCode = -4;
            }

            if (errorMessage.toLowerCase().contains("INSTALL_FAILED_INVALID_URI".toLowerCase())) {
                returnCode = -3;
            }
            result = returnCode;
            if (callback != null) {
                try {
                    callback.onFailure(apkPath,
                            returnCode,
                            apkInfo.packageName,
                            errorMessage);

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            // When neither success nor error text came back, the result is -1 with
            // "RESULT_FAILED_UNKNOW".
            returnCode = -1;
            result = returnCode;

            if (callback != null) {
                try {
                    callback.onFailure(apkPath,
                            returnCode,
                            apkInfo.packageName,
                            "RESULT_FAILED_UNKNOW");

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * Written by the API 28 listener, or set to false when the wait is interrupted, and read after
     * the latch releases. It starts at true.
     */
    public boolean isAnroidPSuccess = true;


    /**
     * Install session listener of one silentInstall call: stores the result on the installer and
     * wakes the waiting call.
     */
    public static class InstallListenerImpl implements InstallSessionManager.InstallListener {
        /**
         * outer receives the result and latch is the one the silentInstall call waits on, so each
         * listener wakes only its own call.
         */
        public final SilentInstaller outer;
        public final CountDownLatch latch;

        public InstallListenerImpl(SilentInstaller outer, CountDownLatch latch) {
            this.outer = outer;
            this.latch = latch;
        }

        @Override
        public void onInstallSuccess(String pkgName, String apkPath) {
            Log.i("SAL-Aosp-AndroidPInstaller", "onInstallSuccess");
            // The field is written before countDown, and the latch makes that write visible to the
            // thread returning from await.
            outer.isAnroidPSuccess = true;
            latch.countDown();
        }

        @Override
        public void onInstallFailure(String pkgName, String apkPath) {
            Log.i("SAL-Aosp-AndroidPInstaller", "onInstallFailure");
            // Failures from session creation, copying or commit also arrive here, so the waiting
            // call always gets a value.
            outer.isAnroidPSuccess = false;
            latch.countDown();
        }
    }
}

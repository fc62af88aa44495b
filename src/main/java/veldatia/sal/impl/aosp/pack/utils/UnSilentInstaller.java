/*
 * Implements IPackInstaller with methods that do no work and return 0 without calling the given
 * callbacks, so every install or uninstall reports success; installAuto delegates to install.
 */
package veldatia.sal.impl.aosp.pack.utils;

import android.content.Context;

import veldatia.sal.pack.IPackInstaller;

public class UnSilentInstaller implements IPackInstaller {
    private Context mContext;

    private UnSilentInstaller(Context context) {
        this.mContext = context;
    }

    public static final UnSilentInstaller get(Context context) {
        return new UnSilentInstaller(context);
    }

    @Override
    public int install(String apkPath, InstallCallback callback) {
        return 0;
    }

    @Override
    public int installAuto(String apkPath, InstallCallback callback) {
        return install(apkPath, callback);
    }

    @Override
    public int unInstall(String packageName, UninstallCallback callback) {
        return 0;
    }
}

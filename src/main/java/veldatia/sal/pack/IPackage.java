package veldatia.sal.pack;

import android.content.Context;

import veldatia.sal.IModule;

public interface IPackage extends IModule {

    IPackInstaller getSilentInstaller(Context context);

    boolean clearPackageCache(Context context, String packname);

    boolean forceStopPackage(Context context, String packname);

    /**
     * Milliseconds since the epoch, or -1 in the AOSP module when nothing is recorded.
     */
    long getLastUsedTime(Context context, String packageName);

    boolean isPackageSystemSign(Context context, String packageName);
}

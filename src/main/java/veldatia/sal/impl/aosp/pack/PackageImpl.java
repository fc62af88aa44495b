package veldatia.sal.impl.aosp.pack;

import android.Manifest;
import android.app.ActivityManager;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.PackageManager;

import veldatia.sal.impl.aosp.pack.utils.SilentInstaller;
import veldatia.sal.impl.aosp.pack.utils.UnSilentInstaller;
import veldatia.sal.pack.BasePackage;
import veldatia.sal.pack.IPackInstaller;

/**
 * Package services of plain Android. Installing silently, clearing caches and force-stopping
 * need system rights; without them the calls report failure.
 */
public class PackageImpl extends BasePackage {

    /**
     * The silent installer only for an app that holds the install permission; otherwise the
     * installer that does nothing.
     */
    @Override
    public IPackInstaller getSilentInstaller(Context context) {
        // In the app's own process this checks the app's own permission.
        if (context.checkCallingOrSelfPermission(Manifest.permission.INSTALL_PACKAGES) == PackageManager.PERMISSION_GRANTED) {
            return SilentInstaller.get(context);
        }
        return UnSilentInstaller.get(context);
    }

    @Override
    public boolean clearPackageCache(Context context, String packname) {
        try {
            PackageManager pm = context.getPackageManager();
            // A hidden method reached by reflection; the null observer means no completion report.
            // true only means the call returned without an exception.
            pm.getClass().getMethod("deleteApplicationCacheFiles", String.class,
                    Class.forName("android.content.pm.IPackageDataObserver")).invoke(pm, packname, null);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean forceStopPackage(Context context, String packname) {
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // A hidden method reached by reflection; any failure, including a missing permission,
            // yields false.
            am.getClass().getMethod("forceStopPackage", String.class).invoke(am, packname);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * -1 when the usage statistics hold nothing for the package.
     */
    @Override
    public long getLastUsedTime(Context context, String packageName) {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        // The range from 0 to now covers all stored history, aggregated per package. Without usage
        // access the map is empty, so the result is -1.
        UsageStats stats = usm.queryAndAggregateUsageStats(0, System.currentTimeMillis()).get(packageName);
        return stats == null ? -1 : stats.getLastTimeUsed();
    }

    @Override
    public boolean isPackageSystemSign(Context context, String packageName) {
        // Compares against the platform package's signature; an unknown package does not match, so
        // the result is false.
        return context.getPackageManager().checkSignatures("android", packageName) == PackageManager.SIGNATURE_MATCH;
    }
}

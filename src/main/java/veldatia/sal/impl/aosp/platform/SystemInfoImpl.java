/*
 * Answers system queries with fixed values: every feature and mode flag reports false, the channel
 * and the Version object are null, and only the version code and version name come from the
 * running release.
 */
package veldatia.sal.impl.aosp.platform;

import android.os.Build;

import veldatia.sal.platform.BaseSystemInfo;
import veldatia.sal.platform.systeminfo.Version;

public class SystemInfoImpl extends BaseSystemInfo {
    @Override
    public boolean isSkySecurity() {
        return false;
    }

    @Override
    public boolean isStoreModeOn() {
        return false;
    }

    @Override
    public long getVersionCode() {
        // The version code is the platform API level, for example 30 on Android 11, widened to
        // long.
        return android.os.Build.VERSION.SDK_INT;
    }

    @Override
    public String getVersionName() {
        // RELEASE is the user-visible version string, not a number.
        return android.os.Build.VERSION.RELEASE;
    }

    @Override
    public Version getVersion() {
        return null;
    }

    @Override
    public boolean isSupportScreenshot() {
        return false;
    }

    @Override
    public boolean isSupportAIStandBy() {
        return false;
    }

    @Override
    public boolean isAIStandByOn() {
        return false;
    }

    @Override
    public boolean isPbsOpen() {
        return false;
    }

    @Override
    public boolean isCloseScreen() {
        return false;
    }

    @Override
    public boolean isArtistModeOn() {
        return false;
    }


    @Override
    public boolean isDebugMode() {
        return false;
    }

    @Override
    public String getChannel() {
        return null;
    }

    @Override
    public boolean isCustomMachine() {
        return false;
    }


    @Override
    public boolean isQuickDemoModeOn() {
        return false;
    }
}

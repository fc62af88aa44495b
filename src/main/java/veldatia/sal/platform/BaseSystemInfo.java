/*
 * Fallback for ISystemInfo in which each of its fifteen methods throws SalNotImplementException.
 * That covers the boolean feature and mode flags, the Version object, the version code and name,
 * and the channel string. Subclasses override the ones their platform can answer, and callers of
 * the rest get the exception rather than a false or empty value.
 */
package veldatia.sal.platform;

import veldatia.sal.exception.SalNotImplementException;
import veldatia.sal.platform.systeminfo.Version;

public class BaseSystemInfo implements ISystemInfo {


    @Override
    public boolean isSupportAIStandBy() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isCloseScreen() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isAIStandByOn() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isArtistModeOn() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isQuickDemoModeOn() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isStoreModeOn() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isCustomMachine() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSkySecurity() {
        throw new SalNotImplementException();
    }

    /**
     * Version here is veldatia.sal.platform.systeminfo.Version, a Parcelable holding major, minor
     * and rev.
     */
    @Override
    public Version getVersion() {
        throw new SalNotImplementException();
    }

    /**
     * Returned as long, the same type that Version.getVersionCode returns.
     */
    @Override
    public long getVersionCode() {
        throw new SalNotImplementException();
    }

    @Override
    public String getVersionName() {
        throw new SalNotImplementException();
    }

    @Override
    public String getChannel() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isPbsOpen() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isDebugMode() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportScreenshot() {
        throw new SalNotImplementException();
    }

}

package veldatia.sal.screensaver;

import veldatia.sal.IModule;

public interface IScreensaver extends IModule {

    long getDreamTime();

    void setDreamTime(long time);

    boolean getIsSupportScreensaver();

    boolean getIsSupportSsShowUI();

    boolean getIsJdMachine();

    String getScreensaverAction();

    /**
     * Returned as text, unlike the long of getDreamTime.
     */
    String getStandByTime();

    String getArtistStandbyTime();
}

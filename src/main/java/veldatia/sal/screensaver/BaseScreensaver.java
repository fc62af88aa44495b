/*
 * Fallback for IScreensaver whose eight methods all throw SalNotImplementException until a
 * subclass overrides them. They cover dream time, support checks, an action and standby-time
 * strings.
 */
package veldatia.sal.screensaver;

import veldatia.sal.exception.SalNotImplementException;

public class BaseScreensaver implements IScreensaver {
    @Override
    public long getDreamTime() {
        throw new SalNotImplementException();
    }

    @Override
    public void setDreamTime(long time) {
        // The setter throws too, so writing a dream time fails with the same exception as reading
        // one.
        throw new SalNotImplementException();
    }

    @Override
    public boolean getIsSupportScreensaver() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean getIsSupportSsShowUI() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean getIsJdMachine() {
        throw new SalNotImplementException();
    }

    @Override
    public String getScreensaverAction() {
        throw new SalNotImplementException();
    }

    /**
     * Standby times come back as String, while the dream time is a long.
     */
    @Override
    public String getStandByTime() {
        throw new SalNotImplementException();
    }

    @Override
    public String getArtistStandbyTime() {
        throw new SalNotImplementException();
    }

}

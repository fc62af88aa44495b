/*
 * Maps the screensaver dream time onto the system screen-off timeout in Settings.System, and
 * otherwise reports fixed capabilities and empty or null strings.
 */
package veldatia.sal.impl.aosp.screensaver;

import android.content.Context;
import android.provider.Settings;

import veldatia.sal.screensaver.BaseScreensaver;

public class ScreensaverImpl extends BaseScreensaver {
    private Context context = null;

    public ScreensaverImpl(Context context) {
        // Holding the application context keeps this instance from pinning whatever Context
        // created it.
        this.context = context.getApplicationContext();
    }

    @Override
    public void setDreamTime(long time) {
        // Writing system settings can throw, for example without write-settings permission; a
        // failure is only logged and the stored value stays unchanged.
        try {
            Settings.System.putLong(context.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT, time);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public long getDreamTime() {
        // -1 is returned when the setting is absent or unreadable; otherwise the timeout is
        // returned in milliseconds.
        long delay = -1;
        try {
            delay = Settings.System.getLong(context.getContentResolver(),
                    Settings.System.SCREEN_OFF_TIMEOUT);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return delay;
    }

    @Override
    public boolean getIsSupportScreensaver() {
        return true;
    }

    @Override
    public String getStandByTime() {
        return null;
    }

    @Override
    public String getArtistStandbyTime() {
        return null;
    }

    @Override
    public String getScreensaverAction() {
        return "";
    }

    @Override
    public boolean getIsSupportSsShowUI() {
        return true;
    }

    @Override
    public boolean getIsJdMachine() {
        return false;
    }
}

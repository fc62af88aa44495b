package veldatia.sal.impl.aosp.ad;

import android.content.Context;

import veldatia.sal.ad.BaseAD;

/**
 * No boot media or ads on this platform: nothing is supported or playing, paths are null, the
 * watch time is -1 and the setters do nothing.
 */
public class AdImpl extends BaseAD {

    /**
     * Keeps no state and ignores the context, so every getter answers the same on each call.
     */
    public AdImpl(Context context) {
    }

    @Override
    public void onResUpdateFinish() {
    }

    @Override
    public boolean isMediaBootStart() {
        return false;
    }

    @Override
    public boolean isMediaBootFinish() {
        return false;
    }

    @Override
    public void mediaBootFinish() {
    }

    @Override
    public void mediaBootStart() {
    }

    @Override
    public String getBootVideoPath() {
        return null;
    }

    @Override
    public String getBootImagePath() {
        return null;
    }

    @Override
    public boolean isSupportImageAd() {
        return false;
    }

    @Override
    public boolean isSupportVideoAd() {
        return false;
    }

    @Override
    public boolean isSupportPowerOffAd() {
        return false;
    }

    @Override
    public void clearWatchTime() {
    }

    @Override
    public int getWatchTime() {
        // -1, not 0, so the answer never looks like a recorded watch time of zero.
        return -1;
    }

    @Override
    public void saveBootTime(int watchtime) {
    }

    @Override
    public String getWarnFlag() {
        return null;
    }

    @Override
    public void clearWarnFlag() {
    }

    @Override
    public void saveBootStartByActivity(String activity) {
    }

    @Override
    public String getBootStartByActivity() {
        return null;
    }

    @Override
    public String getBootStartByAction() {
        return null;
    }

    @Override
    public void saveBootStartByAction(String action) {
    }

    @Override
    public boolean isSkipping() {
        return false;
    }

    @Override
    public void clearBootSkipFlag() {
    }

    @Override
    public boolean isDeviceSupportSkip() {
        return false;
    }

    @Override
    public boolean isDeviceSupportDrawUI() {
        return false;
    }

    @Override
    public void onBootResSyncFinish(boolean isBootFinish) {
    }

    @Override
    public boolean isResUpdateFinish() {
        return false;
    }

    @Override
    public String getBootPlayType() {
        return null;
    }

    @Override
    public boolean isBootPlaying() {
        return false;
    }

    @Override
    public boolean isBootFinish() {
        return false;
    }
}

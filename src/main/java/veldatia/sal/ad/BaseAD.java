/*
 * Default IAD implementation in which every method throws SalNotImplementException. A platform
 * subclass overrides only the boot media and advertising calls it supports. Any call it does not
 * override fails loudly instead of returning a plausible false, zero or empty value. No method
 * declares a throws clause, so the exception must be unchecked, and callers are not forced to
 * catch it.
 */
package veldatia.sal.ad;

import veldatia.sal.exception.SalNotImplementException;

public class BaseAD implements IAD {
    @Override
    public void onResUpdateFinish() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isMediaBootStart() {
        // A boolean query throws instead of returning false, so callers cannot mistake an
        // unimplemented module for a real "no".
        throw new SalNotImplementException();
    }

    @Override
    public boolean isMediaBootFinish() {
        throw new SalNotImplementException();
    }

    @Override
    public void mediaBootFinish() {
        throw new SalNotImplementException();
    }

    @Override
    public void mediaBootStart() {
        throw new SalNotImplementException();
    }

    @Override
    public String getBootVideoPath() {
        // No default path is returned, so callers never receive an empty or null path from an
        // unimplemented module.
        throw new SalNotImplementException();
    }

    @Override
    public String getBootImagePath() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportImageAd() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportVideoAd() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportPowerOffAd() {
        throw new SalNotImplementException();
    }

    @Override
    public void clearWatchTime() {
        throw new SalNotImplementException();
    }

    @Override
    public int getWatchTime() {
        // Callers that read the watch time must either catch the exception or use a subclass that
        // overrides this method.
        throw new SalNotImplementException();
    }

    @Override
    public void saveBootTime(int watchtime) {
        // Setters throw as well, so a save on an unimplemented module is never dropped silently.
        throw new SalNotImplementException();
    }

    @Override
    public String getWarnFlag() {
        throw new SalNotImplementException();
    }

    @Override
    public void clearWarnFlag() {
        throw new SalNotImplementException();
    }

    @Override
    public void saveBootStartByActivity(String activity) {
        throw new SalNotImplementException();
    }

    @Override
    public String getBootStartByActivity() {
        throw new SalNotImplementException();
    }

    @Override
    public String getBootStartByAction() {
        throw new SalNotImplementException();
    }

    @Override
    public void saveBootStartByAction(String action) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSkipping() {
        throw new SalNotImplementException();
    }

    @Override
    public void clearBootSkipFlag() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isDeviceSupportSkip() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isDeviceSupportDrawUI() {
        throw new SalNotImplementException();
    }

    /**
     * Even notification callbacks throw, so any component that sends boot-sync events needs a
     * subclass that overrides this method.
     */
    @Override
    public void onBootResSyncFinish(boolean isBootFinish) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isResUpdateFinish() {
        throw new SalNotImplementException();
    }

    @Override
    public String getBootPlayType() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isBootPlaying() {
        throw new SalNotImplementException();
    }

    /**
     * Every method in this class follows the same rule, so a subclass must override each call it
     * expects to be used.
     */
    @Override
    public boolean isBootFinish() {
        throw new SalNotImplementException();
    }
}

/*
 * Fallback for ISetting: each of its thirteen methods throws SalNotImplementException. That covers
 * the config getter, the start-screen launchers, the support checks and connectNetwork. A platform
 * subclass overrides the entry points it can open, and the others fail with that exception instead
 * of returning a code.
 */
package veldatia.sal.setting;

import veldatia.sal.exception.SalNotImplementException;

public class BaseSetting implements ISetting {

    @Override
    public ISettingConfig getSettingConfig() {
        throw new SalNotImplementException();
    }

    @Override
    public int startSettings() {
        throw new SalNotImplementException();
    }

    @Override
    public int startGeneralSettings() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportStartAudioSetting() {
        throw new SalNotImplementException();
    }

    /**
     * The support check above throws as well, so a caller that checks before calling still gets
     * the exception, not false.
     */
    @Override
    public void startAudioSetting() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportStartPictureSetting() {
        throw new SalNotImplementException();
    }

    @Override
    public void startPictureSetting() {
        throw new SalNotImplementException();
    }

    @Override
    public int startNetSettings() {
        throw new SalNotImplementException();
    }

    @Override
    public int startSystemUpdate() {
        throw new SalNotImplementException();
    }

    @Override
    public int startRecovery() {
        throw new SalNotImplementException();
    }

    @Override
    public int startDeviceDetail() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSystemUpgradeExist() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean connectNetwork() {
        throw new SalNotImplementException();
    }

}

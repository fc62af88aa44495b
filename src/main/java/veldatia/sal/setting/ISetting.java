/*
 * Contract for settings actions: a config getter, launchers returning int or void, support checks
 * for the audio and picture settings, an upgrade-exists query and a network connect call.
 */
package veldatia.sal.setting;

import veldatia.sal.IModule;

public interface ISetting extends IModule {

    public ISettingConfig getSettingConfig();

    public int startSettings();

    public int startGeneralSettings();

    public boolean isSupportStartAudioSetting();

    public void startAudioSetting();

    public boolean isSupportStartPictureSetting();

    public void startPictureSetting();

    public int startNetSettings();

    public int startSystemUpdate();

    public int startRecovery();

    public int startDeviceDetail();

    public boolean isSystemUpgradeExist();

    public boolean connectNetwork();



}

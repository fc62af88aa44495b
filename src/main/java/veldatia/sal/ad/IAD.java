/*
 * Module contract for boot media and advertising: playback and resource-update status, boot image
 * and video paths, a stored watch time and warning flag, skip handling, and the activity or action
 * recorded as starting boot.
 */
package veldatia.sal.ad;

import veldatia.sal.IModule;

/**
 * Extending IModule lets an implementation be registered in BaseSalModules under IAD.class and
 * fetched through a factory's getModule.
 */
public interface IAD extends IModule {
    boolean isDeviceSupportSkip();

    boolean isDeviceSupportDrawUI();

    void onBootResSyncFinish(boolean finish);

    boolean isResUpdateFinish();

    String getBootPlayType();

    void onResUpdateFinish();

    boolean isMediaBootStart();

    boolean isMediaBootFinish();

    void mediaBootFinish();

    String getBootImagePath();

    String getBootVideoPath();

    boolean isSupportImageAd();

    boolean isSupportVideoAd();

    boolean isSupportPowerOffAd();

    void clearWatchTime();

    int getWatchTime();

    void saveBootTime(int watchTime);

    String getWarnFlag();

    void clearWarnFlag();

    boolean isBootPlaying();

    boolean isBootFinish();

    void saveBootStartByActivity(String name);

    String getBootStartByActivity();

    void saveBootStartByAction(String action);

    String getBootStartByAction();

    boolean isSkipping();

    void clearBootSkipFlag();

    void mediaBootStart();
}

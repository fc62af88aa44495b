/*
 * Boot-advertisement hooks for the base class, backed entirely by Android system properties, so
 * every getter reads a property key and every setter or clear writes one, and the state is shared
 * with anything else that uses those keys. The media boot cycle is tracked by the boot status key
 * together with the boot path key: mediaBootStart sets status "1" and empties the path,
 * onResUpdateFinish puts "/data/local/" back into the path, and mediaBootFinish sets status "0".
 * Video-ad and power-off-ad support come from general property checks, and the video rule also
 * depends on the platform version code.
 */
package veldatia.sal.impl.ccos.ad;

import android.content.Context;
import android.os.SystemProperties;

import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

import veldatia.sal.ad.BaseAD;
import veldatia.sal.impl.ccos.CCOS;

public class AdImpl extends BaseAD {
    private final String TAG = "SAL-Ccos-Ad";

    private final String BOOT_IMAGE_PATH = "/data/local/bootanimation.zip";
    private final String BOOT_VIDEO_PATH = "/data/local/bootvideo.ts";

    private final String BOOTVIDEO_TIMEOUT_WARN = "third.boot.warn";
    private final String BOOTVIDEO_PLAY_WARN = "persist.sys.bootvideo.warn";
    private final String BOOTVIDEO_WATCH_TIME = "third.get.boot.watchtime";
    private final String BOOT_STATUES = "third.get.ad.bootStatus";
    private final String AD_BOOT_PATH_KEY = "persist.sys.bootanima.path";//资源更新时 置为/data/local/

    private final String AD_SKIPPING = "ro.skyconfig.ad.skipping";
    //告诉第三方，本设备支持开机动画展示UI
    private final String AD_SHOWUI = "ro.skyconfig.ad.showui";
    //告诉第三方，本设备支持跳去哪个Activity
    private final String BOOT_START_ACTIVITY = "persist.sys.ad.startboot";

    private final String BOOTVIDEO_END_PROP = "third.get.bootvideo.end";
    private final String PROP_AD_SKIP = "third.get.bootSkip";
    private final String BOOTVIDEO_SHOW_TIME = "persist.sys.bootvideo.time";


    public AdImpl(Context context) {

    }

    @Override
    public boolean isSupportImageAd() {
        return true;
    }

    @Override
    public int getWatchTime() {
        // SystemProperties.getInt falls back to -1 when the key is unset, empty or not a number.
        return SystemProperties.getInt(BOOTVIDEO_WATCH_TIME, -1);
    }

    @Override
    public void clearWatchTime() {
        // An empty value makes getWatchTime fall back to -1 again.
        SystemProperties.set(BOOTVIDEO_WATCH_TIME, "");
    }

    @Override
    public String getWarnFlag() {
        // The timeout warning takes precedence; only when it is not "1" is the play warning
        // returned, and that can be an empty string when it was never set.
        if ("1".equals(SystemProperties.get(BOOTVIDEO_TIMEOUT_WARN))) {
            return "1";
        } else {
            return SystemProperties.get(BOOTVIDEO_PLAY_WARN);
        }
    }

    @Override
    public void clearWarnFlag() {
        // Both keys become "0", so getWarnFlag returns "0" afterwards.
        SystemProperties.set(BOOTVIDEO_TIMEOUT_WARN, "0");
        SystemProperties.set(BOOTVIDEO_PLAY_WARN, "0");
    }

    @Override
    public String getBootVideoPath() {
        return BOOT_VIDEO_PATH;
    }

    @Override
    public String getBootImagePath() {
        return BOOT_IMAGE_PATH;
    }

    @Override
    public boolean isBootPlaying() {
        // An unset end property counts as still playing; playback is reported as over only once
        // the property reads true.
        return !SystemProperties.getBoolean(BOOTVIDEO_END_PROP, false);
    }

    @Override
    public boolean isSkipping() {
        return SystemProperties.getBoolean(PROP_AD_SKIP, false);
    }

    @Override
    public void clearBootSkipFlag() {
        // Emptying the key makes isSkipping fall back to its false default.
        SystemProperties.set(PROP_AD_SKIP, "");
    }

    @Override
    public boolean isMediaBootStart() {
        String bootStatus = SystemProperties.get(BOOT_STATUES);
        String adPropValue = SystemProperties.get(AD_BOOT_PATH_KEY);
        // Both conditions must hold. After mediaBootStart the status is "1" and the path is "", so
        // the result is true. A later onResUpdateFinish sets the path to "/data/local/", and the
        // result becomes false.
        return (bootStatus.equals("1") && adPropValue.isEmpty());
    }

    @Override
    public void mediaBootStart() {
        SystemProperties.set(BOOT_STATUES, "1");
        // Emptying the path here makes isResUpdateFinish false until onResUpdateFinish runs again.
        SystemProperties.set(AD_BOOT_PATH_KEY, "");
    }

    @Override
    public void onResUpdateFinish() {
        SystemProperties.set(AD_BOOT_PATH_KEY, "/data/local/");
    }

    @Override
    public boolean isResUpdateFinish() {
        String adPropValue = SystemProperties.get(AD_BOOT_PATH_KEY);
        // This is an exact match that includes the trailing slash written by onResUpdateFinish.
        return adPropValue.equals("/data/local/");
    }

    @Override
    public boolean isDeviceSupportSkip() {
        return SystemProperties.getBoolean(AD_SKIPPING, false);
    }

    @Override
    public boolean isDeviceSupportDrawUI() {
        return SystemProperties.getBoolean(AD_SHOWUI, false);
    }

    @Override
    public void saveBootTime(int time) {
        // The time is stored as decimal text in a persistent key.
        SystemProperties.set(BOOTVIDEO_SHOW_TIME, String.valueOf(time));
    }

    @Override
    public boolean isMediaBootFinish() {
        String bootStatus = SystemProperties.get(BOOT_STATUES);
        // An unset status is neither "1" nor "0", so both isMediaBootStart and isMediaBootFinish
        // report false.
        return bootStatus.equals("0");
    }

    @Override
    public void mediaBootFinish() {
        SystemProperties.set(BOOT_STATUES, "0");
    }

    @Override
    public boolean isSupportVideoAd() {
        // The two version ranges use opposite defaults. Below 550000000, video ads are on unless
        // CUSTOM_MACHINE is set. At or above it, they are off unless BOOT_AD is set. For example,
        // version code 540000000 with CUSTOM_MACHINE false returns true.
        if (CCOS.getVersion().getVersionCode() < 550000000) {
            if (SkyGeneralProperties.a(SkyGeneralProperties.GeneralPropKey.CUSTOM_MACHINE.toString()))
                return false;
            return true;
        } else {
            if (SkyGeneralProperties.a(SkyGeneralProperties.GeneralPropKey.BOOT_AD.toString()))
                return true;
            return false;
        }
    }

    @Override
    public boolean isSupportPowerOffAd() {
        return SkyGeneralProperties.a(SkyGeneralProperties.GeneralPropKey.SUPPORT_POWER_OFF_AD.toString());
    }

    @Override
    public void saveBootStartByAction(String action) {

    }

    @Override
    public String getBootStartByAction() {
        return null;
    }

    @Override
    public void saveBootStartByActivity(String componentName) {
        // The component name persists across reboots, and getBootStartByActivity returns an empty
        // string when nothing has been saved.
        SystemProperties.set(BOOT_START_ACTIVITY, componentName);
    }

    @Override
    public String getBootStartByActivity() {
        return SystemProperties.get(BOOT_START_ACTIVITY);
    }

}

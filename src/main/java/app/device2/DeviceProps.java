/*
 * Reads Android system properties to answer device-type questions: the brand, whether the device
 * is a box rather than a TV, and several feature switches. Each getter queries SystemProperties on
 * every call, with no caching. checkAudioPictureSupported combines the pbs switch and box checks
 * and logs why audio and picture settings are refused.
 */
package app.device2;

import android.os.SystemProperties;
import android.util.Log;

import app.text.StringUtils;

public class DeviceProps {
    /**
     * The tag is "Sal-Ccos-" followed by the simple class name, giving "Sal-Ccos-DeviceProps".
     */
    public static final String TAG = StringUtils.newBuilder("Sal-Ccos-").append(DeviceProps.class.getSimpleName()).toString();

    public static String getBrand(){
        return SystemProperties.get("ro.product.brand", "");
    }

    public static boolean isBoxMachine() {
        // A missing property defaults to "tv", so the result is true only for a value equal to
        // "box" in any case; for example, "BOX" lowers to "box" and returns true.
        return SystemProperties.get("ro.build.skyform", "tv").toLowerCase().equals("box");
    }

    public static boolean isPbsSwitchOn() {
        return SystemProperties.get("persist.sys.pbsswitch").equalsIgnoreCase("1");
    }

    public static boolean isFacSingleKeyEnabled() {
        return SystemProperties.getBoolean("third.get.facSingleKeyEnable", false);
    }

    public static boolean isSkySecurityEnabled() {
        return SystemProperties.getBoolean("ro.build.skysecurity", false);
    }

    public static boolean isSfModeOther() {
        // Unlike isPbsSwitchOn, this comparison is case-sensitive, so "other" reads as false.
        return SystemProperties.get("persist.sys.sf_mode").equals("Other");
    }

    public static boolean checkAudioPictureSupported() {
        String tips;
        // The pbs check runs first, so a device that matches both checks logs the hotel message.
        // Only when neither matches is support reported, and nothing is logged.
        if (isPbsSwitchOn()) {
            tips = "hotel machine , don't support audio and picture.";
        } else if (isBoxMachine()) {
            tips = "box machine, don't support audio and picture.";
        } else {
            return true;
        }
        Log.e(TAG, tips);
        return false;
    }
}

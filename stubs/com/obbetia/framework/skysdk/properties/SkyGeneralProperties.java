package com.obbetia.framework.skysdk.properties;

/**
 * Stand-in for the vendor TV platform's general properties (the device's config key -> value table).
 * Here each key is read from the Java system property "sky.general.<key>" (e.g.
 * -Dsky.general.licenseHost=http://127.0.0.1:18090), so a run or a test can point it at this machine;
 * an unset key answers null.
 */
public class SkyGeneralProperties {

    public enum GeneralPropKey {
        CUSTOM_MACHINE, BOOT_AD, SUPPORT_POWER_OFF_AD, SUPPORT_SCREENSAVER, ROSETTINGMENU
    }

    public static String getProperty(String key) {
        return System.getProperty("sky.general." + key);
    }

    /** The same getter under its short name. */
    public static String b(String key) {
        return getProperty(key);
    }

    public static boolean a(String key) {
        return Boolean.parseBoolean(getProperty(key));
    }
}

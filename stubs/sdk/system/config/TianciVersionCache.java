package sdk.system.config;

import android.os.SystemProperties;

/**
 * Stand-in for the system-manager SDK's cache of platform version facts: the chip name, read from
 * the system property ro.build.skychip ("" when unset).
 */
public class TianciVersionCache {
    public static String chipName = SystemProperties.get("ro.build.skychip", "");
}

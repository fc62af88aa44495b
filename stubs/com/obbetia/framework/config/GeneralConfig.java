package com.obbetia.framework.config;

/**
 * Stand-in for the vendor platform's general config table. Each key is read from the Java system
 * property "sky.config.<key>", so a run or a test can set it; an unset key answers null.
 */
public class GeneralConfig {

    public static String getConfig(String key) {
        return System.getProperty("sky.config." + key);
    }
}

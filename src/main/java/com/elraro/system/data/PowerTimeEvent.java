package com.elraro.system.data;

import java.io.Serializable;
import java.util.HashMap;

/**
 * A power-time event registered with the platform system service, sent serialized.
 */
public class PowerTimeEvent implements Serializable {

    public final String name;
    public final int type;
    public final boolean enable;
    public final String pkg;
    public final int industryType;
    public final int startType;
    public final String action;
    /**
     * Declared as HashMap, which is Serializable, unlike the Map interface.
     */
    public final HashMap<String, String> args;

    public PowerTimeEvent(String name, int type, boolean enable, String pkg, int industryType, int startType,
                          String action, HashMap<String, String> args) {
        this.name = name;
        this.type = type;
        this.enable = enable;
        this.pkg = pkg;
        this.industryType = industryType;
        this.startType = startType;
        this.action = action;
        // args is kept by reference, so later changes by the caller show in the event.
        this.args = args;
    }
}

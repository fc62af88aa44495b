package com.elraro.tv.define.object;

import com.elraro.tv.define.SkyTvDefine;

import java.io.Serializable;

/**
 * Stand-in for the vendor TV platform's source object (an input such as ATV or HDMI1).
 */
public class Source implements Serializable {
    public enum SOURCE_NAME_ENUM {
        ATV, DTV, DVB, AV, YPBPR, VGA, HDMI1, HDMI2, HDMI3, HDMI4, USB, OTHER
    }

    public String name;
    public String displayName;
    public String id;
    public int index;
    public SkyTvDefine.SOURCE_SIGNAL_STATE signalState = SkyTvDefine.SOURCE_SIGNAL_STATE.NOSIGNAL;

    public Source(String name, int index) {
        this.name = name;
        this.displayName = name;
        this.id = name + "_" + index;
        this.index = index;
    }

    /**
     * The enum constant named like this source, OTHER for any other name.
     */
    public SOURCE_NAME_ENUM getSourceNameEnum() {
        for (SOURCE_NAME_ENUM e : SOURCE_NAME_ENUM.values()) {
            if (e.name().equalsIgnoreCase(name)) {
                return e;
            }
        }
        return SOURCE_NAME_ENUM.OTHER;
    }
}

package com.elraro.tv.define.object;

import java.io.Serializable;

/**
 * Stand-in for the vendor TV platform's channel object.
 */
public class Channel implements Serializable {
    public enum CHANNEL_TYPE {
        TV, RADIO
    }

    public String id;
    public String name;
    public String displayName;
    public CHANNEL_TYPE type = CHANNEL_TYPE.TV;
}

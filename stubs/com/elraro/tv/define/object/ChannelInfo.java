package com.elraro.tv.define.object;

import java.io.Serializable;

/**
 * Stand-in for the vendor TV platform's channel reference used to switch or hold a channel.
 */
public class ChannelInfo implements Serializable {
    public int id;
    public String name;
    public int index;

    /**
     * The platform's "default channel" (id -2, as veldatia.sal.tv.CCChannelInfo.DEFAULT_ID).
     */
    public static ChannelInfo buildDefault() {
        ChannelInfo info = new ChannelInfo();
        info.id = -2;
        return info;
    }
}

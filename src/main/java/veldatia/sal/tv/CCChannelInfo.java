/*
 * Serializable channel record keyed by an integer id, with negative sentinel ids for the default,
 * missing-boot-channel and invalid cases.
 */
package veldatia.sal.tv;

import java.io.Serializable;

/**
 * 从底层返回的channelInfo数据结构
 */
public class CCChannelInfo implements Serializable {

    public static final int DEFAULT_ID = -2;
    public static final int BOOT_CHANNEL_ID_NULL = -3;
    public static final int INVALID_ID = -1;

    public static final int TV = 0;
    public static final int RADIO = 1;

    public int id;
    public String name;
    public int index;

    /**
     * Leaves name null and index 0, so toString on the result gives "id:-2, name:null".
     */
    public static CCChannelInfo buildDefault() {
        CCChannelInfo channelInfo = new CCChannelInfo();
        channelInfo.id = DEFAULT_ID;
        return channelInfo;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("id:");
        builder.append(this.id);
        builder.append(", name:");
        builder.append(this.name);
        return builder.toString();
    }
}

package com.elraro.framework.player.data;

import java.io.Serializable;

/**
 * 播放器片源数据 (one entry of SkyPlayerListData.listSource)
 */
public class SkyPlayerSource implements Serializable {
    /**
     * The id is fixed, so compatible class changes keep older serialized entries readable.
     */
    private static final long serialVersionUID = 1L;
}

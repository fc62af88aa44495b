package com.elraro.framework.player.kernel.parameter;

import java.io.Serializable;

/**
 * 播放器音轨数据 (one entry of SkyPlayerListData.listAudio)
 */
public class SkyPlayerAudioData implements Serializable {
    /**
     * The id is fixed, so compatible class changes keep older serialized entries readable.
     */
    private static final long serialVersionUID = 1L;
}

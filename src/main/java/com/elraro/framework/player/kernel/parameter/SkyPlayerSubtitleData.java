package com.elraro.framework.player.kernel.parameter;

import java.io.Serializable;

/**
 * 播放器字幕数据 (one entry of SkyPlayerListData.listSubtitle)
 */
public class SkyPlayerSubtitleData implements Serializable {
    /**
     * The id is fixed, so compatible class changes keep older serialized entries readable.
     */
    private static final long serialVersionUID = 1L;
}

package com.elraro.framework.player.kernel.parameter;

/**
 * 播放器参数定义
 */
public class SkyPlayerParameter {
    /**
     * AUTO is the only display mode defined, with ordinal 0.
     */
    public enum SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE {
        SKY_CFG_TV_DISPLAY_MODE_AUTO
    }
}

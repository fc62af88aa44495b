/*
 * Three brightness modes: standard at ordinal 0, then vivid and eco.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$SkyEnumBrightMode{
	SKY_CFG_TV_BRIGHT_MODE_STANDARD,
	SKY_CFG_TV_BRIGHT_MODE_VIVID,
	SKY_CFG_TV_BRIGHT_MODE_ECO,
}; // SkyConfigDefs.SkyEnumBrightMode

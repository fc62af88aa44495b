/*
 * Six dynamic contrast settings; OPEN follows OFF, and SUPERHIGH comes after HIGH as the last
 * constant at ordinal 5.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$SkyEnumDynamicContrast{
	SKY_CFG_TV_DYNAMIC_CONTRAST_OFF,
	SKY_CFG_TV_DYNAMIC_CONTRAST_OPEN,
	SKY_CFG_TV_DYNAMIC_CONTRAST_LOW,
	SKY_CFG_TV_DYNAMIC_CONTRAST_MID,
	SKY_CFG_TV_DYNAMIC_CONTRAST_HIGH,
	SKY_CFG_TV_DYNAMIC_CONTRAST_SUPERHIGH,
}; // SkyConfigDefs.SkyEnumDynamicContrast

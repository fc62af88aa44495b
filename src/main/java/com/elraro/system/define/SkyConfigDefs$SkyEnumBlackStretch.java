/*
 * Five black stretch settings; OPEN sits between OFF and LOW, so LOW has ordinal 2.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$SkyEnumBlackStretch{
	SKY_CFG_TV_BLACK_STRETCH_OFF,
	SKY_CFG_TV_BLACK_STRETCH_OPEN,
	SKY_CFG_TV_BLACK_STRETCH_LOW,
   SKY_CFG_TV_BLACK_STRETCH_MID,
	SKY_CFG_TV_BLACK_STRETCH_HIGH,
}; // SkyConfigDefs.SkyEnumBlackStretch

/*
 * Six de-contour settings: off, open, low, mid and high, then the auto entry as ordinal 5.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$SkyEnumDeContour{
	SKY_CFG_TV_DE_CONTOUR_OFF,
	SKY_CFG_TV_DE_CONTOUR_OPEN,
	SKY_CFG_TV_DE_CONTOUR_LOW,
	SKY_CFG_TV_DE_CONTOUR_MID,
	SKY_CFG_TV_DE_CONTOUR_HIGH,
	SKY_CFG_ENUM_AUTO,
}; // SkyConfigDefs.SkyEnumDeContour

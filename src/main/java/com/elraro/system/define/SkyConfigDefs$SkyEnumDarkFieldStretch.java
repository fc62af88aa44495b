/*
 * Four dark field stretch levels, off through high at ordinals 0 to 3, with no OPEN step.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$SkyEnumDarkFieldStretch{
	SKY_CFG_TV_DARK_FIELD_STRETCH_OFF,
	SKY_CFG_TV_DARK_FIELD_STRETCH_LOW,
	SKY_CFG_TV_DARK_FIELD_STRETCH_MID,
	SKY_CFG_TV_DARK_FIELD_STRETCH_HIGH,
}; // SkyConfigDefs.SkyEnumDarkFieldStretch

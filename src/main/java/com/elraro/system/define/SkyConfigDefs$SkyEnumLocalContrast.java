/*
 * Five local contrast levels, off through superhigh, at ordinals 0 to 4.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$SkyEnumLocalContrast{
	SKY_CFG_ENUM_OFF,
	SKY_CFG_ENUM_LOW,
	SKY_CFG_ENUM_MID,
	SKY_CFG_ENUM_HIGH,
	SKY_CFG_ENUM_SUPERHIGH,
}; // SkyConfigDefs.SkyEnumLocalContrast

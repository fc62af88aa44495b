/*
 * Four backlight boost levels, ordered from off (ordinal 0) to high (ordinal 3).
 */
package com.elraro.system.define;

public enum SkyConfigDefs$SkyEnumBacklightBoost{
	SKY_CFG_ENUM_OFF,
	SKY_CFG_ENUM_LOW,
	SKY_CFG_ENUM_MID,
	SKY_CFG_ENUM_HIGH,
}; // SkyConfigDefs.SkyEnumBacklightBoost

/*
 * Six specular boost settings running from off to high, with auto last at ordinal 5.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$SkyEnumSpecularBoost{
	SKY_CFG_ENUM_OFF,
	SKY_CFG_ENUM_OPEN,
	SKY_CFG_ENUM_LOW,
	SKY_CFG_ENUM_MID,
	SKY_CFG_ENUM_HIGH,
	SKY_CFG_ENUM_AUTO,
}; // SkyConfigDefs.SkyEnumSpecularBoost

/*
 * Seven colour targets: six hues in declaration order, then skin as the last constant at ordinal
 * 6.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$SkyEnumColorAdvanced{
	SKY_CFG_ENUM_RED,
	SKY_CFG_ENUM_GREEN,
	SKY_CFG_ENUM_YELLOW,
	SKY_CFG_ENUM_CYAN,
	SKY_CFG_ENUM_BLUE,
	SKY_CFG_ENUM_PURPLE,
	SKY_CFG_ENUM_SKIN,
}; // SkyConfigDefs.SkyEnumColorAdvanced

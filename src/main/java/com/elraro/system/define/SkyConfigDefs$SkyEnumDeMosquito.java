/*
 * Four de-mosquito levels, off through high, at ordinals 0 to 3.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$SkyEnumDeMosquito{
	SKY_CFG_TV_DE_MOSQUITO_OFF,
	SKY_CFG_TV_DE_MOSQUITO_LOW,
	SKY_CFG_TV_DE_MOSQUITO_MID,
	SKY_CFG_TV_DE_MOSQUITO_HIGH,
}; // SkyConfigDefs.SkyEnumDeMosquito

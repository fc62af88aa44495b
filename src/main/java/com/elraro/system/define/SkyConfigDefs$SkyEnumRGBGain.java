/*
 * Three gain channels, red, green and blue, at ordinals 0 to 2.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$SkyEnumRGBGain{
	SKY_CFG_TV_GAIN_R,
	SKY_CFG_TV_GAIN_G,
	SKY_CFG_TV_GAIN_B,
}; // SkyConfigDefs.SkyEnumRGBGain

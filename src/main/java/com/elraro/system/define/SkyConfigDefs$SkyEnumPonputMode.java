/*
 * Four modes pairing desktop or hanging placement with cast or display, with the two desktop modes
 * first.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$SkyEnumPonputMode{
	SKY_CFG_PONPUT_MODE_DESKTOP_CAST,
	SKY_CFG_PONPUT_MODE_DESKTOP_DISPLAY,
	SKY_CFG_PONPUT_MODE_HANGING_CAST,
	SKY_CFG_PONPUT_MODE_HANGING_DISPLAY,
}; // SkyConfigDefs.SkyEnumPonputMode

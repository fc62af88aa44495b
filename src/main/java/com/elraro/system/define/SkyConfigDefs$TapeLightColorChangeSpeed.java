/*
 * Three colour change speeds, low, mid and high, at ordinals 0 to 2.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$TapeLightColorChangeSpeed{
	E_TAPE_LIGHT_COLOR_CHANGE_SPEED_LOW,
	E_TAPE_LIGHT_COLOR_CHANGE_SPEED_MID,
	E_TAPE_LIGHT_COLOR_CHANGE_SPEED_HIGH,
}; // SkyConfigDefs.TapeLightColorChangeSpeed

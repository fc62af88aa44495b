package com.elraro.system.define;

/**
 * The six single colors come first, then the fade color and the three illusion colors. Keep that
 * grouping so code that uses ordinal() still lines up.
 */
public enum SkyConfigDefs$TapeLightAtmosphereModeColor{
	E_TAPE_LIGHT_ATMOSPHERE_MODE_WARM_WHITE,//暖白
	E_TAPE_LIGHT_ATMOSPHERE_MODE_COLD_WHITE,//冷白
	E_TAPE_LIGHT_ATMOSPHERE_MODE_GREEN,//绿
	E_TAPE_LIGHT_ATMOSPHERE_MODE_RED,//红
	E_TAPE_LIGHT_ATMOSPHERE_MODE_BLUE,//蓝
	E_TAPE_LIGHT_ATMOSPHERE_MODE_PURPLE,//紫
	E_TAPE_LIGHT_ATMOSPHERE_MODE_FADE_COLOR,//渐变色
	E_TAPE_LIGHT_ATMOSPHERE_MODE_ILLUSION_COLOR_1,//幻彩色1
	E_TAPE_LIGHT_ATMOSPHERE_MODE_ILLUSION_COLOR_2,//幻彩色2
	E_TAPE_LIGHT_ATMOSPHERE_MODE_ILLUSION_COLOR_3,//幻彩色3
}; // SkyConfigDefs.TapeLightAtmosphereModeColor

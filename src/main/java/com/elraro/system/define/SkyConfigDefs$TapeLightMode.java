package com.elraro.system.define;

/**
 * CLOSE is last, not ordinal 0, so the first entry is AI and not off.
 */
public enum SkyConfigDefs$TapeLightMode{
	E_TAPE_LIGHT_MODE_AI,//AI模式
	E_TAPE_LIGHT_MODE_MUSIC,//音乐模式
	E_TAPE_LIGHT_MODE_IMAGE,//画面模式
	E_TAPE_LIGHT_MODE_ATMOSPHERE,//氛围模式
	E_TAPE_LIGHT_MODE_CLOSE,//关闭
}; // SkyConfigDefs.TapeLightMode

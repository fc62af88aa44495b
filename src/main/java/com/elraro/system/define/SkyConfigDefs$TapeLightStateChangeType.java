/*
 * Seven kinds of tape light state change, running from mode through music effect mode, followed by
 * a reset entry.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$TapeLightStateChangeType{
	E_TAPE_LIGHT_STATE_CHANGE_TYPE_MODE,//模式
	E_TAPE_LIGHT_STATE_CHANGE_TYPE_LED_BRIGHT,//灯珠亮度
	E_TAPE_LIGHT_STATE_CHANGE_TYPE_COLOR_CHANGE_SPEED,//色彩切换
	E_TAPE_LIGHT_STATE_CHANGE_TYPE_ATMOSPHERE_MODE_COLOR,//氛围色彩
	E_TAPE_LIGHT_STATE_CHANGE_TYPE_UART_ERROR,//Uart失败
	E_TAPE_LIGHT_STATE_CHANGE_TYPE_MUSIC_EFFECT_MODE,//音乐特效
	/**
	 * RESET is the only entry without a note and is last at ordinal 6.
	 */
	E_TAPE_LIGHT_STATE_CHANGE_TYPE_RESET,
}; // SkyConfigDefs.TapeLightStateChangeType

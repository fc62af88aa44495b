/*
 * Four LED position types: a straight line first, then the left, top and right sides of an
 * inverted U at ordinals 1 to 3.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$TapeLightLedNumPosType{
	E_TAPE_LIGHT_LED_NUM_POS_TYPE_IN_LINE,//直线方式
	E_TAPE_LIGHT_LED_NUM_POS_TYPE_INVERTED_U_LEFT,//灯珠在U型左边
	E_TAPE_LIGHT_LED_NUM_POS_TYPE_INVERTED_U_TOP,//灯珠在U型上边
	E_TAPE_LIGHT_LED_NUM_POS_TYPE_INVERTED_U_RIGHT,//灯珠在U型右边
}; // SkyConfigDefs.TapeLightLedNumPosType

/*
 * Two work states: normal at ordinal 0 and LED count adjustment at 1.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$TapeLightWorkState{
	E_TAPE_LIGHT_WORK_STATE_NORMAL,
	E_TAPE_LIGHT_WORK_STATE_ADJUST_LED_NUM,
}; // SkyConfigDefs.TapeLightWorkState

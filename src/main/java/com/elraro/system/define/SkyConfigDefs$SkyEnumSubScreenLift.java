/*
 * Two sub-screen lift settings: off at ordinal 0 and auto at 1.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$SkyEnumSubScreenLift{
	SKY_CFG_TV_SUB_SCREEN_LIFT_OFF,
	SKY_CFG_TV_SUB_SCREEN_LIFT_AUTO,
}; // SkyConfigDefs.SkyEnumSubScreenLift

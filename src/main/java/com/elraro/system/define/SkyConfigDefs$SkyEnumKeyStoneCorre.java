/*
 * Eight adjustment points, starting at top left and running clockwise through the four corners and
 * four edge centres at ordinals 0 to 7.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$SkyEnumKeyStoneCorre{
	SKY_CFG_ADJUST_TOP_LEFT,
	SKY_CFG_ADJUST_TOP_CENTER,
	SKY_CFG_ADJUST_TOP_RIGHT,
	SKY_CFG_ADJUST_RIGHT_CENTER,
	SKY_CFG_ADJUST_RIGHT_BOTTOM,
	SKY_CFG_ADJUST_BOTTOM_CENTER,
	SKY_CFG_ADJUST_LEFT_BOTTOM,
	SKY_CFG_ADJUST_LEFT_CENTER,
}; // SkyConfigDefs.SkyEnumKeyStoneCorre

/*
 * Five colour spaces: RGB first, then YUV420, its 10-bit variant, YUV422 and YUV444, at ordinals 0
 * to 4.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$SkyEnumColorSpace{
	SKY_CFG_TV_COLOR_SPACE_RGB,
	SKY_CFG_TV_COLOR_SPACE_YUV420,
	SKY_CFG_TV_COLOR_SPACE_YUV420_10BIT,
	SKY_CFG_TV_COLOR_SPACE_YUV422,
   SKY_CFG_TV_COLOR_SPACE_YUV444,
}; // SkyConfigDefs.SkyEnumColorSpace

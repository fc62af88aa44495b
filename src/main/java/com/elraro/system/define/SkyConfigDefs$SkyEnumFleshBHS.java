/*
 * Three flesh-tone components: bright, hue and SATUATION, at ordinals 0 to 2.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$SkyEnumFleshBHS{
	SKY_CFG_TV_FLESH_BRIGHT,
	SKY_CFG_TV_FLESH_HUE,
	SKY_CFG_TV_FLESH_SATUATION,
}; // SkyConfigDefs.SkyEnumFleshBHS

/*
 * Two selectors: de-blur at ordinal 0 and de-judder at ordinal 1.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$SkyEnumDeBJ{
	SKY_CFG_TV_DE_BLUR,
	SKY_CFG_TV_DE_JUDDER,
}; // SkyConfigDefs.SkyEnumDeBJ

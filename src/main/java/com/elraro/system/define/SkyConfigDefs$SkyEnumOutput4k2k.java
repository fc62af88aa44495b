/*
 * Two output choices: 4K at ordinal 0 and 2K at ordinal 1.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$SkyEnumOutput4k2k{
	SKY_CFG_TV_OUTPUT_4K2K_4K,
	SKY_CFG_TV_OUTPUT_4K2K_2K,
}; // SkyConfigDefs.SkyEnumOutput4k2k

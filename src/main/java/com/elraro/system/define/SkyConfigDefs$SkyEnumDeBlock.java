/*
 * Four de-block levels, from off at ordinal 0 to high at ordinal 3.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$SkyEnumDeBlock{
	SKY_CFG_TV_DE_BLOCK_OFF,
	SKY_CFG_TV_DE_BLOCK_LOW,
	SKY_CFG_TV_DE_BLOCK_MID,
	SKY_CFG_TV_DE_BLOCK_HIGH,
}; // SkyConfigDefs.SkyEnumDeBlock

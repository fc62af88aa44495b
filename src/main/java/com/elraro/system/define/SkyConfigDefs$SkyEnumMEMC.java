/*
 * Five MEMC settings; OPEN sits between OFF and LOW, which makes HIGH ordinal 4.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$SkyEnumMEMC{
	SKY_CFG_TV_MEMC_OFF,
	SKY_CFG_TV_MEMC_OPEN,
	SKY_CFG_TV_MEMC_LOW,
   SKY_CFG_TV_MEMC_MID,
	SKY_CFG_TV_MEMC_HIGH,
}; // SkyConfigDefs.SkyEnumMEMC

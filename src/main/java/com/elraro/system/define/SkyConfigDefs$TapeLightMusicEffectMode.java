/*
 * Two music effect modes: follow the rhythm at ordinal 0 and full-bright rhythm at ordinal 1.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$TapeLightMusicEffectMode{
	E_TAPE_LIGHT_MUSIC_EFFECT_MODE_FOLLOW_THE_RHYTHM,//跟随节奏
	E_TAPE_LIGHT_MUSIC_EFFECT_MODE_FULL_BRIGHT_RHYTHM,//全亮节奏
}; // SkyConfigDefs.TapeLightMusicEffectMode

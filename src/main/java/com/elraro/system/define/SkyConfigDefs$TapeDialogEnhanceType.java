/*
 * Four dialog enhancement strengths, off then weak, middle and strong, holding ordinals 0 to 3.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$TapeDialogEnhanceType{
	E_TAPE_DIALOG_ENHANCE_MODE_OFF,//关闭人声增强
	E_TAPE_DIALOG_ENHANCE_MODE_WEAK,//人声弱
	E_TAPE_DIALOG_ENHANCE_MODE_MIDDLE,//人声中
	E_TAPE_DIALOG_ENHANCE_MODE_STRONG,//人声强
}; // SkyConfigDefs.TapeDialogEnhanceType

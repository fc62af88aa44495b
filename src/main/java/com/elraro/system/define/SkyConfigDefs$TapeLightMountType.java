/*
 * Two mount types: straight line at ordinal 0 and inverted U at 1.
 */
package com.elraro.system.define;

public enum SkyConfigDefs$TapeLightMountType{
	E_TAPE_LIGHT_MOUNT_TYPE_IN_LINE,//直线方式
	E_TAPE_LIGHT_MOUNT_TYPE_INVERTED_U,//U型方式
}; // SkyConfigDefs.TapeLightMountType

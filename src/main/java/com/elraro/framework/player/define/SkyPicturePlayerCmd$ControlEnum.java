/*
 * Enumerates two control command names, stop and exit, as constants.
 */
package com.elraro.framework.player.define;

public enum SkyPicturePlayerCmd$ControlEnum {
    stop,
    exit
}

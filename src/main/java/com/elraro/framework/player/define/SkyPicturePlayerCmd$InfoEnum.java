/*
 * Declares one info constant, Play_State, whose ordinal is zero.
 */
package com.elraro.framework.player.define;

public enum SkyPicturePlayerCmd$InfoEnum {
    Play_State
}

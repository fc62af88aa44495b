/*
 * Enumerates two query names: current player item and autoplay flag.
 */
package com.elraro.framework.player.define;

public enum SkyPicturePlayerCmd$GetFunctionEnum {
    get_current_player_item,
    is_autoplay
}

/*
 * Enumerates nine player control command names, seek through play_index, in declaration order.
 */
package com.elraro.framework.player.define;

public enum SkyPlayerCmd$ControlEnum {
    seek,
    start,
    pause,
    switch_start_pause,
    release,
    stop,
    play_next,
    play_last,
    play_index
}

/*
 * Five picture player states, from create and prepared through autoplay start/stop to exited.
 */
package com.elraro.framework.player.kernel.parameter;

public enum SkyPicturePlayerParam$SkyPicturePlayerState {
        STATE_CREATE,
        STATE_PREPARED,
        STATE_AUTOPLAY_START,
        STATE_AUTOPLAY_STOP,
        STATE_EXITED
    }

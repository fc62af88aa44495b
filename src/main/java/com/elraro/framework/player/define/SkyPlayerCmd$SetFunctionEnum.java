/*
 * Enumerates eleven setter command names; most begin with set_, while two switch_ entries toggle
 * breakpoint resume and start/end skipping.
 */
package com.elraro.framework.player.define;

public enum SkyPlayerCmd$SetFunctionEnum {
    set_subtitle,
    set_audio_track,
    set_sound_channel,
    set_display_mode,
    set_current_play_mode,
    set_play_list_item,
    set_decoder_mode,
    //切换断点续播
    switch_breakpoint_resume_play,
    //切换播放分辨率
    set_player_resolution,
    set_player_source,
    //切换是否跳过片头片尾
    switch_jump_movie_start_end,
}

package com.elraro.framework.player.define;

/**
 * Queries a player answers, each returning one value. Names are matched by constant, so renaming
 * any of them changes what callers look up.
 */
public enum SkyPlayerCmd$GetFunctionEnum {
    //获取播放时间
    get_current_position,
    //获取视频总时长
    get_duration,
    //获取字幕列表
    get_subtitle_list,
    //获取音轨列表
    get_audio_track_list,
    //获取显示模式列表
    get_display_mode_list,
    //获取当前播放数据
    get_current_player_item,
    //获取播放模式列表
    get_play_mode_list,
    //获取播放列表
    get_play_list,
    //获取当前页播放列表
    get_page_play_list,
    //获取当前页播放列表的对应数据
    get_show_play_list_data,
    //获取播放列表总数
    get_play_list_total_count,
    //获取解码模式
    get_decoder_mode,
    //获取播放器状态
    get_player_state,
    //是否正在播放
    is_Playing,
    //获取下载速度
    get_download_speed,
    //获取播放缓冲进度
    get_player_buffer_percentage,
    //获取播放片源列表
    get_player_source_list,
    //获取播放分辨率列表
    get_player_resolution_list,
    //获取视频宽
    get_video_width,
    //获取视频高
    get_video_height,
    //获取视频解码类型
    get_video_decoder_type,
    //获取音频解码类型
    get_audio_decoder_type,
    //获取视频大小
    get_file_size,
    //获取片头片尾跳过时间
    get_jump_start_end,
    //是否在播放广告
    is_playing_ad,
    //是否是全屏
    is_full_screen,

    // 播放模式
    play_model
}

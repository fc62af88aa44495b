package com.elraro.framework.player.utils;

/**
 * What a player is currently handling. IDLE means nothing is playing.
 */
public enum SkyPlayerUtils$SkyPlayerType {
        IDLE,           //空闲
        LIVE,           //直播
        MUSIC_LOCAL,    //本地音乐
        MUSIC_ONLINE,   //在线音乐
        VIDEO_LOCAL,    //本地视频
        VIDEO_ONLINE    //在线视频
    }

/*
 * Four playback ordering modes: sequence, random, single-item loop and whole-list loop.
 */
package com.elraro.framework.player.utils;

public enum SkyPlayerUtils$SkyPlayMode {
        //顺序播放
        MODE_SEQUENCE,
        //随机播放
        MODE_RANDOM,
        //单曲循环
        MODE_ONE_LOOP,
        //列表循环
        MODE_LOOP
    }

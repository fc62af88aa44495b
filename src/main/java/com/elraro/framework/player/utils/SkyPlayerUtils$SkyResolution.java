/*
 * Enumerates video quality labels grouped by base tier (LD, SD, HD, P1080, KD), each followed by
 * variants for Dolby audio, H265 coding, or Dolby Vision and HDR10 dynamic range. FD, OD, BD and
 * K8 stand alone and have no variants, and DEFAULT ends the list. Declaration order sets each
 * constant's ordinal, so code that compares or stores ordinals depends on it, and a new constant
 * changes the ordinals of every constant declared after it.
 */
package com.elraro.framework.player.utils;

public enum SkyPlayerUtils$SkyResolution {
        /**
         * FD has no variants and comes before LD, so its ordinal is 0.
         */
        FD,
        LD,                             // LD格式
        LD_DOLBYVISION,                 // LD格式，动态范围杜比视界
        LD_HDR10,                       // LD格式，动态范围HDR10
        SD,                             // SD格式
        SD_DOLBY,                       // SD格式，杜比
        SD_H265,                        // SD格式，H265
        SD_DOLBYVISION,                 // SD格式，动态范围杜比视界
        SD_H265_DOLBYVISION,            // SD格式，H265+杜比视界
        SD_HDR10,                       // SD格式，动态范围HDR10
        HD,                             // HD格式
        HD_DOLBY,                       // HD格式，杜比
        HD_H265,                        // HD格式，H265
        HD_DOLBYVISION,                 // HD格式，动态范围杜比视界
        HD_H265_DOLBYVISION,            // HD格式，H265+杜比视界
        HD_HDR10,                       // HD格式，动态范围HDR10
        OD,                             // OD格式
        P1080,                          // 1080P格式
        P1080_H265,                     // 1080P格式，H265
        P1080_DOLBYVISION,              // 1080P格式，动态范围杜比视界
        P1080_HDR10,                    // 1080P格式，动态范围HDR10
        BD,                             // BD格式
        KD,                             // KD格式
        KD_DOLBY,                       // KD格式，杜比
        KD_H265,                        // KD格式，H265
        KD_DOLBYVISION,                 // KD格式，动态范围杜比视界
        KD_H265_DOLBYVISION,            // KD格式，H265+杜比视界
        KD_HDR10,                       // KD格式，动态范围HDR10
        /**
         * K8 is the last tier listed; only DEFAULT follows it.
         */
        K8,                             // 8K格式
        // 默认画质
        DEFAULT
    }

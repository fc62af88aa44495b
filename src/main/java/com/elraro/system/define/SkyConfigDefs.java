package com.elraro.system.define;

/**
 * Value sets of platform config items, read by name or ordinal.
 */
public class SkyConfigDefs {

    /**
     * Screensaver start delay, in this order: 1, 2, 5, 10 and 30 minutes, then never.
     */
    public enum SKY_SYSTEM_ENV_START_SCREEN_SAVER_MODE_ENUM_TYPE {
        /**
         * These are read by ordinal, so 0 is one minute and 5 is never. Reordering changes what
         * stored values mean.
         */
        SKY_SYSTEM_ENV_START_SCREEN_SAVER_MODE_1MIN,
        SKY_SYSTEM_ENV_START_SCREEN_SAVER_MODE_2MIN,
        SKY_SYSTEM_ENV_START_SCREEN_SAVER_MODE_5MIN,
        SKY_SYSTEM_ENV_START_SCREEN_SAVER_MODE_10MIN,
        SKY_SYSTEM_ENV_START_SCREEN_SAVER_MODE_30MIN,
        SKY_SYSTEM_ENV_START_SCREEN_SAVER_MODE_NEVER
    }

    /**
     * Picture modes; the ordinal is the mode number ApiUtil.pictureModeToInt gives.
     */
    public enum SKY_CFG_TV_PICTURE_MODE_ENUM_TYPE {
        /**
         * STANDARD is 0 and DOLBY_VISION_MOVIE_IQ is 25. A new mode must go last, since inserting
         * one shifts every later number.
         */
        SKY_CFG_TV_PICTURE_MODE_STANDARD,
        SKY_CFG_TV_PICTURE_MODE_VIVID,
        SKY_CFG_TV_PICTURE_MODE_GENTLE,
        SKY_CFG_TV_PICTURE_MODE_USER,
        SKY_CFG_TV_PICTURE_MODE_4K_CINEMA,
        SKY_CFG_TV_PICTURE_MODE_NATURAL,
        SKY_CFG_TV_PICTURE_MODE_GAME,
        SKY_CFG_TV_PICTURE_MODE_DOLBY_VISION_MOVIE_DARK,
        SKY_CFG_TV_PICTURE_MODE_DOLBY_VISION_MOVIE_BRIGHT,
        SKY_CFG_TV_PICTURE_MODE_PROFESSIONAL,
        SKY_CFG_TV_PICTURE_MODE_SPORT,
        SKY_CFG_TV_PICTURE_MODE_MOVIE,
        SKY_CFG_TV_PICTURE_MODE_DYNAMIC,
        SKY_CFG_TV_PICTURE_MODE_PHOTO,
        SKY_CFG_TV_PICTURE_MODE_ECO,
        SKY_CFG_TV_PICTURE_MODE_CARE,
        SKY_CFG_TV_PICTURE_MODE_AI,
        SKY_CFG_TV_PICTURE_MODE_CAMERA,
        SKY_CFG_TV_PICTURE_MODE_AUTO,
        SKY_CFG_TV_PICTURE_MODE_GAME_GENERAL,
        SKY_CFG_TV_PICTURE_MODE_GAME_RTS_RPG,
        SKY_CFG_TV_PICTURE_MODE_GAME_MOBA,
        SKY_CFG_TV_PICTURE_MODE_GAME_FPS,
        SKY_CFG_TV_PICTURE_MODE_GAME_CINEMA,
        SKY_CFG_TV_PICTURE_MODE_GAME_READ,
        SKY_CFG_TV_PICTURE_MODE_DOLBY_VISION_MOVIE_IQ
    }

    /**
     * Sound modes; only their ordinals are read.
     */
    public enum SKY_CFG_TV_SOUND_MODE_ENUM_TYPE {
    }

    /**
     * Video stream types; only their ordinals are read.
     */
    public enum SKY_CFG_TV_VIDEO_STREAM_TYPE_ENUM_TYPE {
    }
}

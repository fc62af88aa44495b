package com.elraro.system.define;

/**
 * Values the platform system service reports with a screenshot.
 */
public class TCSystemConfigDefs {

    /**
     * Two of the three values report success; only the last one reports failure.
     */
    public enum ScreenshotEvent {
        EVENT_SCREENSHOT_SUCC,
        EVENT_SCREENSHOT_SUCC_BUT_NOT_SUPPORT_CUSTOM_SIZE,
        EVENT_SCREENSHOT_FAILED
    }

    public enum ScreenshotImgFormat {
        JPEG
    }
}

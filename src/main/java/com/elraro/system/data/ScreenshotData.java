package com.elraro.system.data;

import java.io.Serializable;

/**
 * Size of a requested screenshot, sent serialized to the platform system service.
 */
public class ScreenshotData implements Serializable {

    public final int width;
    public final int height;

    /**
     * Nothing is checked; zero or negative sizes are passed on as given.
     */
    public ScreenshotData(int width, int height) {
        this.width = width;
        this.height = height;
    }
}

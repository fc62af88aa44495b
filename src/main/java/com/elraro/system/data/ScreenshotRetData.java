/*
 * Describes the result of one screenshot. The event, image size and file path are fixed at
 * construction. The image format (JPEG by default) and an integer offset (0 by default) can be set
 * afterwards. toString gives a one-line debug form of every field.
 */
package com.elraro.system.data;

import app.text.StringUtils;

import com.elraro.system.define.TCSystemConfigDefs;

import java.io.Serializable;

public class ScreenshotRetData implements Serializable {

    private static final long serialVersionUID = 3998009194198938162L;

    private final TCSystemConfigDefs.ScreenshotEvent event;

    private final String path;
    private final int width;
    private final int height;

    /**
     * JPEG stays in effect unless setImgFormat is called before the object is read.
     */
    private TCSystemConfigDefs.ScreenshotImgFormat format = TCSystemConfigDefs.ScreenshotImgFormat.JPEG;
    private int offset = 0;

    /**
     * Width comes before height, and the path before the event.
     */
    public ScreenshotRetData(int width, int height, String path, TCSystemConfigDefs.ScreenshotEvent event) {
        this.width = width;
        this.height = height;
        this.path = path;
        this.event = event;
    }

    public TCSystemConfigDefs.ScreenshotEvent getEvent() {
        return event;
    }

    public TCSystemConfigDefs.ScreenshotImgFormat getFormat() {
        return format;
    }

    public int getHeight() {
        return height;
    }

    public int getOffset() {
        return offset;
    }

    public String getPath() {
        return path;
    }

    public int getWidth() {
        return width;
    }

    public void setImgFormat(TCSystemConfigDefs.ScreenshotImgFormat format) {
        this.format = format;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    @Override
    public String toString() {
        // Fields are written in alphabetical order, not declaration order. Only the path is
        // quoted, for example ScreenshotRetData{event=..., format=JPEG, height=720, offset=0,
        // path='a.jpg', width=1280}.
        return StringUtils.newBuilder("ScreenshotRetData{event=").append(event)
                .append(", format=").append(format)
                .append(", height=").append(height)
                .append(", offset=").append(offset)
                .append(", path='").append(path).append('\'')
                .append(", width=").append(width)
                .append('}').toString();
    }

}

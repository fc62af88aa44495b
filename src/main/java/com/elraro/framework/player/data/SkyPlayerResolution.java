/*
 * Describes one selectable resolution of a stream: its url, VIP and login flags, codec and dynamic
 * range codes, and stream type. It also converts itself to and from Java serialization bytes. The
 * byte constructor reads through the shared class filter and copies the twelve instance fields
 * from the decoded copy; toBytes returns null on failure.
 */
package com.elraro.framework.player.data;

import com.elraro.framework.player.utils.SkyPlayerUtils$SkyResolution;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;

/**
 * 播放器分辨率数据
 */
public class SkyPlayerResolution implements Serializable {
    private static final long serialVersionUID = 4854843598926047314L;
    public SkyPlayerUtils$SkyResolution resolution     = SkyPlayerUtils$SkyResolution.HD;
    public String     playUrl    = "";
    public boolean    isVip      = false;
    /**
     * definition, codecType and dynamicRangeType are plain int codes; this class attaches no
     * meaning to their values.
     */
    public int        definition = 0;
    public int        codecType  = 0;
    public boolean    isDolby    = false;
    public boolean    isCanPlay  = true;
    public int        dynamicRangeType = 0;
    /**
     * Defaults to -1, unlike the other int fields, which start at 0.
     */
    public int        ctrlType = -1;
    public String     streamType = "";
    public boolean    is_default = false;
    public boolean    needLogin = false;
    /**
     * These constants are static, so toBytes never writes them; each one's value equals its own
     * name.
     */
    public static final String STREAM_TYPE_DOLBY_VISION_AUDIO = "STREAM_TYPE_DOLBY_VISION_AUDIO";
    public static final String STREAM_TYPE_DOLBY_ONLY_VISION = "STREAM_TYPE_DOLBY_ONLY_VISION";
    public static final String STREAM_TYPE_DOLBY_ONLY_AUDIO = "STREAM_TYPE_DOLBY_ONLY_AUDIO";
    public static final String STREAM_TYPE_HDR10 = "STREAM_TYPE_HDR10";

    public SkyPlayerResolution() {
    }

    private static ObjectInputStream openStream(byte[] data) throws IOException {
        return new ObjectInputStream(new ByteArrayInputStream(data)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName().replaceFirst("^\\[+", "");
                if (name.startsWith("L") && name.endsWith(";")) {
                    name = name.substring(1, name.length() - 1);
                }
                boolean known = (desc.getName().startsWith("[") && name.length() == 1)
                        || name.startsWith("com.elraro.framework.player.")
                        || name.matches("java\\.(lang|util)\\.[^.]+");
                if (!known) {
                    throw new InvalidClassException(desc.getName(), "unexpected class in player data");
                }
                return super.resolveClass(desc);
            }
        };
    }

    /**
     * If reading fails the object keeps its initializers: resolution HD, isCanPlay true, ctrlType
     * -1. Data written before dynamicRangeType or needLogin existed yields 0 and false for them,
     * since deserialization skips the initializers.
     */
    public SkyPlayerResolution (byte[] data) {
        try {
            ObjectInputStream input = openStream(data);
            SkyPlayerResolution stored = (SkyPlayerResolution)input.readObject();
            this.resolution = stored.resolution;
            this.playUrl    = stored.playUrl;
            this.isVip      = stored.isVip;
            this.definition = stored.definition;
            this.codecType  = stored.codecType;
            this.isDolby    = stored.isDolby;
            this.isCanPlay  = stored.isCanPlay;
            this.dynamicRangeType = stored.dynamicRangeType;
            this.ctrlType = stored.ctrlType;
            this.streamType = stored.streamType;
            this.is_default = stored.is_default;
            this.needLogin  = stored.needLogin;
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Writes only instance fields. The resolution enum is stored by constant name, so reordering
     * SkyResolution constants keeps old bytes readable, but renaming one does not.
     */
    public byte[] toBytes() {
        try {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            ObjectOutputStream    output = new ObjectOutputStream(buffer);
            output.writeObject(this);
            return buffer.toByteArray();
        } catch (Exception exc) {
            exc.printStackTrace();
            return null;
        }
    }
}

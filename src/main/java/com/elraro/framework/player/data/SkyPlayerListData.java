/*
 * Holds the lists of selectable sources, resolutions, audio tracks, subtitles, display modes and
 * play modes, each paired with the current choice, and converts the whole set to and from Java
 * serialization bytes. toBytes writes it with ObjectOutputStream. The byte constructor reads
 * through openStream's class filter and copies the twelve fields from the decoded copy, keeping
 * the defaults if anything fails.
 */
package com.elraro.framework.player.data;

import com.elraro.framework.player.kernel.parameter.SkyPlayerAudioData;
import com.elraro.framework.player.kernel.parameter.SkyPlayerParameter.SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE;
import com.elraro.framework.player.kernel.parameter.SkyPlayerSubtitleData;
import com.elraro.framework.player.utils.SkyPlayerUtils$SkyPlayMode;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.util.List;

/**
 * 播放器列表数据
 */
public class SkyPlayerListData implements Serializable {
    private static final long serialVersionUID = -5490028547855364888L;
    public List<SkyPlayerSource>         listSource;
    /**
     * Each current value is stored beside its list without any range check in this class, and
     * every list starts null.
     */
    public int                           currentSource            = 0;
    public List<SkyPlayerResolution>     listResolution;
    public int                           currentResolution        = 0;
    public List<SkyPlayerAudioData>         listAudio;
    public int                           currentAudio             = 0;
    public List<SkyPlayerSubtitleData>      listSubtitle;
    /**
     * Starts at -1 rather than 0 like the other current indices.
     */
    public int                           currentSubtitle          = -1;
    public List<String>                  listDisplay;
    /**
     * Display and play mode are kept as enum constants rather than indices, while their lists hold
     * strings.
     */
    public SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE currentDisplay    = SKY_CFG_TV_DISPLAY_MODE_ENUM_TYPE.SKY_CFG_TV_DISPLAY_MODE_AUTO;
    public List<String>                  listPlayMode;
    public SkyPlayerUtils$SkyPlayMode    currentPlayMode = SkyPlayerUtils$SkyPlayMode.MODE_SEQUENCE;

    public SkyPlayerListData() {
    }

    /**
     * Uses the same filter as the other player data types: primitive arrays, classes under
     * com.elraro.framework.player., and classes directly in java.lang or java.util.
     * SkyPlayerAudioData and SkyPlayerSubtitleData pass through the package prefix.
     */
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
     * Any failure, including null data, is caught and printed, so the object keeps its defaults:
     * null lists, currentSubtitle -1, display AUTO and play mode MODE_SEQUENCE.
     */
    public SkyPlayerListData (byte[] data) {
        try {
            ObjectInputStream input = openStream(data);
            SkyPlayerListData stored = (SkyPlayerListData)input.readObject();
            this.listAudio           = stored.listAudio;
            this.currentAudio        = stored.currentAudio;
            this.listSource          = stored.listSource;
            this.currentSource       = stored.currentSource;
            this.listResolution      = stored.listResolution;
            this.currentResolution   = stored.currentResolution;
            this.listSubtitle        = stored.listSubtitle;
            this.currentSubtitle     = stored.currentSubtitle;
            this.listDisplay         = stored.listDisplay;
            this.currentDisplay      = stored.currentDisplay;
            this.listPlayMode        = stored.listPlayMode;
            this.currentPlayMode     = stored.currentPlayMode;
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Returns null when writing fails, for instance if a list element is not serializable.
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

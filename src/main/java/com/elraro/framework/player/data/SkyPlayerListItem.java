/*
 * Holds one page of playable items with a total count, current position, page number and list
 * type, and converts it to and from Java serialization bytes. The byte constructor reads through
 * the same class filter as the other player data types and copies the five fields from the decoded
 * copy.
 */
package com.elraro.framework.player.data;

import com.elraro.framework.player.utils.SkyPlayerUtils$SkyPlayerType;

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
public class SkyPlayerListItem implements Serializable {
    private static final long serialVersionUID = 7469317408521686422L;
    /**
     * Each SkyPlayerItem element is serialized within this object, so the item class's own
     * serialVersionUID must also match when reading.
     */
    public List<SkyPlayerItem> list;
    public int                 total            = 0;
    public int                 current          = 0;
    public int                 page             = 0;
    /**
     * Starts IDLE, whereas a single SkyPlayerItem defaults to VIDEO_ONLINE.
     */
    public SkyPlayerUtils$SkyPlayerType type    = SkyPlayerUtils$SkyPlayerType.IDLE;

    public SkyPlayerListItem() {
    }

    private static ObjectInputStream openStream(byte[] data) throws IOException {
        return new ObjectInputStream(new ByteArrayInputStream(data)) {
            @Override
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                String name = desc.getName().replaceFirst("^\\[+", "");
                if (name.startsWith("L") && name.endsWith(";")) {
                    name = name.substring(1, name.length() - 1);
                }
                // For example, a list element resolves as
                // com.elraro.framework.player.data.SkyPlayerItem and passes by its prefix, while
                // java.util.ArrayList passes as a class directly in java.util.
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
     * On failure, list stays null and total, current and page stay 0.
     */
    public SkyPlayerListItem (byte[] data) {
        try {
            ObjectInputStream input = openStream(data);
            SkyPlayerListItem stored = (SkyPlayerListItem)input.readObject();
            this.list   = stored.list;
            this.total  = stored.total;
            this.current= stored.current;
            this.page   = stored.page;
            this.type   = stored.type;
        } catch (Exception exc) {
            exc.printStackTrace();
        }
    }

    /**
     * Returns null instead of throwing when any element cannot be written.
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

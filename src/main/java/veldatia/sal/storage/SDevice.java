/*
 * Holds one storage device's description (id, mount point, label, media type and mounted, emulated
 * and external flags) and carries it across Android Parcels. writeToParcel and the Parcel
 * constructor must handle the seven fields in the same order and with the same types, because a
 * Parcel stores no field names. Equality and hashing look only at mount point and media type, so
 * two objects with the same pair compare equal even when their labels or flags differ.
 */
package veldatia.sal.storage;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SDevice implements Parcelable {
    /**
     * Candidate values for mediaType; the field starts at 0, which matches neither constant.
     */
    public static final int SDCARD_DEVICE = 1;
    public static final int DISK_DEVICE = 2;

    private String ID = null;
    private String mountPoint = null;
    private String label = null;
    private int mediaType = 0;
    private boolean bMounted = false;
    private boolean bEmulated = false;
    private boolean bExternal = false;

    public SDevice() {
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; each flag comes back as
     * a byte, and any nonzero byte means true.
     */
    public SDevice(Parcel in) {
        ID = in.readString();
        mountPoint = in.readString();
        label = in.readString();
        mediaType = in.readInt();
        bMounted = in.readByte() != 0;
        bEmulated = in.readByte() != 0;
        bExternal = in.readByte() != 0;
    }

    /**
     * The Parcelable contract needs this static field to be named CREATOR so Android can rebuild
     * single devices and arrays from a Parcel.
     */
    public static final Creator<SDevice> CREATOR = new Creator<SDevice>() {
        @Override
        public SDevice createFromParcel(Parcel in) {
            return new SDevice(in);
        }

        @Override
        public SDevice[] newArray(int size) {
            return new SDevice[size];
        }
    };

    /**
     * Overrides equals(Object), with a matching hashCode, so collections find a device by value.
     * Two devices match on mountPoint and mediaType alone; ID, label and flags are ignored.
     */
    @Override
    public boolean equals(Object o) {
        boolean result = false;
        // An argument that is null or not an SDevice throws, and the catch turns it into false.
        try {
            SDevice that = (SDevice) o;
            // TextUtils.equals treats two null mount points as equal, so two freshly built
            // devices, both with a null mount point and mediaType 0, are equal.
            if (TextUtils.equals(this.mountPoint, that.mountPoint)) {
                if (this.mediaType == that.mediaType) {
                    result = true;
                }
            }
        } catch (Exception e) {

        }
        return result;
    }

    @Override
    public int hashCode() {
        // Uses the same two fields that equals compares, so equal devices always hash alike; for
        // example, a null mount point with mediaType 2 gives 0 * 31 + 2 = 2.
        return (mountPoint == null ? 0 : mountPoint.hashCode()) * 31 + mediaType;
    }

    public String getID() {
        return ID;
    }

    public String getLabel() {
        return label;
    }

    public int getMediaType() {
        return mediaType;
    }

    public String getMountPoint() {
        return mountPoint;
    }

    public boolean isEmulated() {
        return bEmulated;
    }

    public boolean isExternal() {
        return bExternal;
    }

    public boolean isMounted() {
        return bMounted;
    }

    public void setEmulated(boolean emulated) {
        bEmulated = emulated;
    }

    public void setExternal(boolean external) {
        bExternal = external;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public void setMountPoint(String mountPoint) {
        this.mountPoint = mountPoint;
    }

    public void setMounted(boolean mounted) {
        bMounted = mounted;
    }

    @Override
    public String toString() {
        // Builds a multi-line dump for logs; a null ID, mount point or label prints as the text
        // "null".
        final StringBuilder sb = new StringBuilder("SDevice[\n");
        sb.append("ID:").append(ID).append("\n")
                .append("mountPoint:").append(mountPoint).append("\n")
                .append("label:").append(label).append("\n")
                .append("mediaType:").append(mediaType).append("\n")
                .append("bMounted:").append(bMounted).append("\n")
                .append("bEmulated:").append(bEmulated).append("\n")
                .append("bExternal:").append(bExternal)
                .append("]");
        return sb.toString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(mountPoint);
        dest.writeString(label);
        dest.writeInt(mediaType);
        // Each flag goes out as a single byte, 1 or 0, which matches the readByte() != 0 checks in
        // the Parcel constructor.
        dest.writeByte((byte) (bMounted ? 1 : 0));
        dest.writeByte((byte) (bEmulated ? 1 : 0));
        dest.writeByte((byte) (bExternal ? 1 : 0));
    }
}

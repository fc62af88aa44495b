/*
 * Immutable three-part version number that can be sent through an Android Parcel. The three int
 * fields are set once by either constructor. writeToParcel and the Parcel constructor must keep
 * the same field order: major, minor, rev. getVersionName formats the parts as text with fixed
 * zero-padding, while equals and hashCode compare all three fields.
 */
package veldatia.sal.platform.systeminfo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

public class Version implements Parcelable {

    public static final Creator<Version> CREATOR = new Creator<Version>() {
        @Override
        public Version createFromParcel(Parcel source) {
            return new Version(source);
        }

        @Override
        public Version[] newArray(int size) {
            return new Version[size];
        }
    };

    private final int major;
    private final int minor;
    private final int rev;

    private static int REV_VERSION_LENGTH = 6;
    private static int MINOR_VERSION_LENGTH = 2;

    public Version(int major, int minor, int rev) {
        this.major = major;
        this.minor = minor;
        this.rev = rev;
    }

    public Version(Parcel in) {
        this.major = in.readInt();
        this.minor = in.readInt();
        this.rev = in.readInt();
    }

    public int getMajor() {
        return major;
    }

    public int getMinor() {
        return minor;
    }

    public int getRev() {
        return rev;
    }

    /**
     * Only the major part is returned, so Version(3, 5, 42) and Version(3, 9, 1) both give the
     * code 3.
     */
    public long getVersionCode() {
        return major;
    }

    public String getVersionName() {
        // Example: Version(3, 5, 42) gives "3.05.000042". Major is never padded, minor is padded
        // to two digits and rev to six.
        return getMajorStr() + "." + getMinorStr() + "." + getRevStr();
    }

    // Zero-pads the number to the given width
    private String fillString(int value, int length) {
        // The width is a minimum, not a cap: minor 123 stays "123" rather than being cut to two
        // digits.
        String pattern = "%0" + length + "d";
        return String.format(pattern, value);
    }


    private String getMajorStr() {
        return Integer.toString(this.major);
    }

    private String getMinorStr() {
        return this.fillString(this.minor, MINOR_VERSION_LENGTH);
    }

    private String getRevStr() {
        return this.fillString(this.rev, REV_VERSION_LENGTH);
    }

    @Override
    public int describeContents() {
        return 0;
    }


    private static int hash(Object... values) {
        // Arrays.hashCode over the boxed parts gives equal hashes for equal versions, keeping
        // hashCode consistent with equals.
        return Arrays.hashCode(values);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals a plain
        // Version.
        if (o == null || getClass() != o.getClass()) return false;
        Version version = (Version) o;
        return major == version.major && minor == version.minor && rev == version.rev;
    }

    @Override
    public int hashCode() {
        return hash(major, minor, rev);
    }

    @Override
    public String toString() {
        return new StringBuilder("Version{major=").append(major).append(", minor=").append(minor).append(", rev=").append(rev).append('}').toString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.major);
        dest.writeInt(this.minor);
        dest.writeInt(this.rev);
    }
}

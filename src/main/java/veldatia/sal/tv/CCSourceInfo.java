/*
 * Parcelable signal-source record whose identity is its id string alone. equals and hashCode use
 * only id, so two instances that differ in name, index or signalState compare equal and fall into
 * one hash-set slot. Parceling writes and reads six fields in a fixed order: id, name,
 * displayName, currentType, signalState, index.
 */
package veldatia.sal.tv;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

/**
 * 从底层返回的tv源sourceInfo数据结构
 */
public class CCSourceInfo implements Parcelable {

    public static final Creator<CCSourceInfo> CREATOR
            = new Creator<CCSourceInfo>() {

        public CCSourceInfo createFromParcel(Parcel in) {
            return new CCSourceInfo(in);
        }

        public CCSourceInfo[] newArray(int size) {
            return new CCSourceInfo[size];
        }
    };

    public CCSourceInfo() {
    }

    /**
     * The read order follows writeToParcel rather than the order the fields are declared in, so
     * index is read last.
     */
    public CCSourceInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        displayName = in.readString();
        currentType = in.readInt();
        signalState = in.readInt();
        index = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeInt(currentType);
        dest.writeInt(signalState);
        dest.writeInt(index);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String id;
    public String name;
    public String displayName;
    public int index;

    public int currentType;

    public int signalState;

    /**
     * Treats two nulls as equal, so two sources that both have a null id match each other.
     */
    private static boolean equals(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    /**
     * Arrays.hashCode over the varargs array; a single null id hashes to 31 (31*1 + 0).
     */
    private static int hash(Object... objects) {
        return Arrays.hashCode(objects);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a subclass instance never equals a plain
        // CCSourceInfo.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CCSourceInfo that = (CCSourceInfo) o;
        //only need compare id
        return equals(id, that.id);
    }

    @Override
    public int hashCode() {
        return hash(id);
    }

    /**
     * currentType is left out of the text.
     */
    @Override
    public String toString() {
        return "SourceInfo={id=" + id + ", name=" + name + ", displayName="
                + displayName + ", index=" + index + ", signalState=" + signalState;
    }
}

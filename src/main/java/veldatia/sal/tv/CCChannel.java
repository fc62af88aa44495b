/*
 * Channel record sent across process boundaries as a Parcelable. The Parcel constructor reads the
 * five fields in the same order that writeToParcel writes them: three strings, then flag and type.
 */
package veldatia.sal.tv;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 频道信息
 */
public class CCChannel implements Parcelable {

    public String id;
    public String name;
    public String displayName;
    public int flag;
    public int type;

    public CCChannel(){}

    /**
     * Reading order must match writeToParcel exactly; a field added to only one side would shift
     * every later value.
     */
    public CCChannel(Parcel in) {
        id = in.readString();
        name = in.readString();
        displayName = in.readString();
        flag = in.readInt();
        type = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(displayName);
        dest.writeInt(flag);
        dest.writeInt(type);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android finds this static field by name to rebuild instances; newArray returns an array of
     * nulls.
     */
    public static final Creator<CCChannel> CREATOR = new Creator<CCChannel>() {
        @Override
        public CCChannel createFromParcel(Parcel in) {
            return new CCChannel(in);
        }

        @Override
        public CCChannel[] newArray(int size) {
            return new CCChannel[size];
        }
    };

}

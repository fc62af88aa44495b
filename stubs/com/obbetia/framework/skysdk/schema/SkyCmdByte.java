package com.obbetia.framework.skysdk.schema;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stand-in for the vendor IPC SDK's reply envelope: the marshalled reply header and the reply body.
 */
public class SkyCmdByte implements Parcelable {

    private final byte[] outHeader;
    private final byte[] outBody;

    public SkyCmdByte(byte[] outHeader, byte[] outBody) {
        this.outHeader = outHeader;
        this.outBody = outBody;
    }

    public byte[] getOutHeader() {
        return outHeader;
    }

    public byte[] getOutBody() {
        return outBody;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(outHeader);
        dest.writeByteArray(outBody);
    }

    public static final Creator<SkyCmdByte> CREATOR = new Creator<SkyCmdByte>() {
        @Override
        public SkyCmdByte createFromParcel(Parcel in) {
            return new SkyCmdByte(in.createByteArray(), in.createByteArray());
        }

        @Override
        public SkyCmdByte[] newArray(int size) {
            return new SkyCmdByte[size];
        }
    };
}

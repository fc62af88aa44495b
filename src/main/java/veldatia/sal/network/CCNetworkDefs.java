/*
 * Parcelable type that holds no state. The Parcel constructor reads nothing and writeToParcel
 * writes nothing, so a parcel round trip carries no data and CREATOR just builds a fresh, empty
 * instance.
 */
package veldatia.sal.network;

import android.os.Parcel;
import android.os.Parcelable;

public class CCNetworkDefs implements Parcelable {
    public CCNetworkDefs(Parcel in) {
    }

    public static final Creator<CCNetworkDefs> CREATOR = new Creator<CCNetworkDefs>() {
        @Override
        public CCNetworkDefs createFromParcel(Parcel in) {
            return new CCNetworkDefs(in);
        }

        @Override
        public CCNetworkDefs[] newArray(int size) {
            return new CCNetworkDefs[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

    }
}

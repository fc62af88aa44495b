package veldatia.sal.network.wifi;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import veldatia.sal.network.IpInfo;

/**
 * Pairs an IpInfo with the CCWifiItem it applies to; this is the argument
 * IWifi.connectWifiByStatic takes for joining a network with fixed addressing. It is built only
 * from a Parcel and then filled through its setters.
 */
public class CCWifiStaticItem implements Serializable, Parcelable {
    private IpInfo ipInfo;
    private CCWifiItem wifiAPItem;

    /**
     * Each nested object is read with its own class's loader, in the same order writeToParcel
     * writes them: ipInfo first, then wifiAPItem.
     */
    public CCWifiStaticItem(Parcel in) {
        ipInfo = in.readParcelable(IpInfo.class.getClassLoader());
        wifiAPItem = in.readParcelable(CCWifiItem.class.getClassLoader());
    }

    public static final Creator<CCWifiStaticItem> CREATOR = new Creator<CCWifiStaticItem>() {
        @Override
        public CCWifiStaticItem createFromParcel(Parcel in) {
            return new CCWifiStaticItem(in);
        }

        @Override
        public CCWifiStaticItem[] newArray(int size) {
            return new CCWifiStaticItem[size];
        }
    };

    public IpInfo getIpInfo() {
        return ipInfo;
    }

    public CCWifiItem getWifiAPItem() {
        return wifiAPItem;
    }

    public void setIpInfo(IpInfo ipInfo) {
        this.ipInfo = ipInfo;
    }

    public void setWifiAPItem(CCWifiItem wifiAPItem) {
        this.wifiAPItem = wifiAPItem;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Nested writes delegate to IpInfo.writeToParcel and CCWifiItem.writeToParcel, passing the
        // caller's flags through unchanged.
        dest.writeParcelable(ipInfo, flags);
        dest.writeParcelable(wifiAPItem, flags);
    }
}

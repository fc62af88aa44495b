/*
 * Plain holder for six nullable strings describing an interface's address setup (ip, gateway,
 * netmask, two DNS entries and mac), filled through setters or rebuilt from an Android Parcel. It
 * is the type returned by INetwork.getIpInfo and nested inside CCWifiStaticItem.
 */
package veldatia.sal.network;

import android.os.Parcel;
import android.os.Parcelable;

public class IpInfo implements Parcelable {

    private String ip;
    private String gateway;
    private String netmask;
    private String dns0;
    private String dns1;
    private String mac;

    /**
     * Leaves every field null until the setters are called.
     */
    public IpInfo() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; swapping any two lines on
     * either side would silently put, for example, the gateway into ip.
     */
    public IpInfo(Parcel in) {
        ip = in.readString();
        gateway = in.readString();
        netmask = in.readString();
        dns0 = in.readString();
        dns1 = in.readString();
        mac = in.readString();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild an IpInfo from a parcel or to size
     * arrays of them.
     */
    public static final Creator<IpInfo> CREATOR = new Creator<IpInfo>() {
        @Override
        public IpInfo createFromParcel(Parcel in) {
            return new IpInfo(in);
        }

        @Override
        public IpInfo[] newArray(int size) {
            return new IpInfo[size];
        }
    };

    public String getDns0() {
        return dns0;
    }

    public String getDns1() {
        return dns1;
    }

    public String getGateway() {
        return gateway;
    }

    public String getIp() {
        return ip;
    }

    public String getMac() {
        return mac;
    }

    public String getNetmask() {
        return netmask;
    }

    public void setDns0(String dns0) {
        this.dns0 = dns0;
    }

    public void setDns1(String dns1) {
        this.dns1 = dns1;
    }

    public void setGateway(String gateway) {
        this.gateway = gateway;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setNetmask(String netmask) {
        this.netmask = netmask;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order here is the contract the Parcel constructor reads back: ip, gateway,
        // netmask, dns0, dns1, mac.
        dest.writeString(ip);
        dest.writeString(gateway);
        dest.writeString(netmask);
        dest.writeString(dns0);
        dest.writeString(dns1);
        dest.writeString(mac);

    }
}

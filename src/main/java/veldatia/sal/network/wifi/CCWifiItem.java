/*
 * One Wi-Fi access point, built from a live ScanResult, from a saved WifiConfiguration or from
 * explicit values, with raw security flags reduced to a short label and an encrypt flag.
 * Constructors and update set level before signal_level and capabilities before encrypt, because
 * each derived value is computed from the field it depends on. compareTo orders lists for display:
 * saved networks first, then ones with a reading, then encrypted, then stronger, then by name. The
 * item crosses process boundaries as a Parcelable.
 */
package veldatia.sal.network.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import app.text.StringUtils;

import java.io.Serializable;

public class CCWifiItem implements Serializable, Comparable<CCWifiItem>, Parcelable {
    // ssid
    public String ssid;
    // bssid
    public String bssid;
    //加密方式：NONE、WEP、WPA_PSK或WPA_EAP，含WPS-PBC时追加" WPS-PBC"
    public String capabilities;
    // 信号强度
    public int level;
    // 信号强度（0～3）
    public int signal_level;
    // 频率
    public int frequency;
    //简洁版名字
    public String ssid_short;
    //加密方式   0-NONE 1-WEP或PSK或EAP
    public int encrypt;
    //密码
    public String pwd;
    //是否已经配置过
    public boolean isConfig;
    //是否是wifi6
    public boolean isWifi6 = false;

    public CCWifiItem() {
    }

    public CCWifiItem(ScanResult scanResult) {
        // A null result leaves every field at its Java default: null strings, zero numbers and
        // false flags.
        if (scanResult == null) return;
        ssid = scanResult.SSID;
        bssid = scanResult.BSSID;
        //加密方式：都是NONE,有WEP，则是WEP,有PSK,则是WPA_PSK,有EAP,则是WPA_EAP
        capabilities = convertCapabilities(scanResult.capabilities);
        // initEncrypt reads capabilities, so it must run after convertCapabilities has set them.
        initEncrypt();
        level = scanResult.level;
        // getSignal_level reads the level field, so level must be assigned first.
        signal_level = getSignal_level();
        frequency = scanResult.frequency;
        isConfig = false;
        isWifi6 = false;
        // Checks the raw scan capabilities rather than the converted label, since
        // convertCapabilities drops every token except the security type and WPS-PBC.
        if (!TextUtils.isEmpty(scanResult.capabilities) && scanResult.capabilities.contains("802.11-ax")) {
            isWifi6 = true;
        }
    }

    /**
     * Unlike the ScanResult constructor, this one never touches isWifi6, so it keeps its initial
     * false.
     */
    public CCWifiItem(String ssid, String bssid, String capabilities, int level, int frequency) {
        super();
        this.ssid = ssid;
        this.bssid = bssid;
        //加密方式：都是NONE,有WEP，则是WEP,有PSK,则是WPA_PSK,有EAP,则是WPA_EAP
        this.capabilities = convertCapabilities(capabilities);
        initEncrypt();
        this.level = level;
        // Same ordering as the ScanResult constructor: level is assigned before signal_level is
        // derived.
        this.signal_level = getSignal_level();
        this.frequency = frequency;
        this.isConfig = false;
    }


    /**
     * Configured networks have no signal reading, so level is set to Integer.MAX_VALUE, which
     * compareTo sorts as "no reading", signal_level to the lowest bucket, and isConfig marks the
     * entry as saved; a null configuration leaves all defaults.
     */
    public CCWifiItem(WifiConfiguration config) {
        if (config != null) {
            ssid = config.SSID;
            bssid = config.BSSID;
            capabilities = getCapabilitiesByCfg(config);
            initEncrypt();
            level = Integer.MAX_VALUE;
            this.signal_level = 0;
            isConfig = true;
        }
    }

    /*
    获取加密方式
     */
    private String convertCapabilities(String caps) {
        // WEP is tested before PSK and PSK before EAP, so a string containing several of them
        // takes the first match. Example: "[WPA-PSK-TKIP][WPS-PBC]" has no WEP but has PSK, giving
        // "WPA_PSK", and the WPS-PBC test then makes it "WPA_PSK WPS-PBC". A null input gives
        // "NONE".
        String ret = "";
        if (caps != null) {
            if (caps.contains("WEP")) {
                ret = "WEP";
            } else if (caps.contains("PSK")) {
                ret = "WPA_PSK";
            } else if (caps.contains("EAP")) {
                ret = "WPA_EAP";
            } else {
                ret = "NONE";
            }
        } else {
            ret = "NONE";
        }
        if (caps != null)
            if (caps.contains("WPS-PBC")) {
                ret = StringUtils.concat(ret, " WPS-PBC");
            }

        return ret;
    }

    /**
     * Key management is checked PSK first, then EAP or 802.1X; only when neither is set does a
     * non-null first WEP key decide between "WEP" and "NONE". Labels from saved configurations
     * never carry the " WPS-PBC" suffix.
     */
    private String getCapabilitiesByCfg(WifiConfiguration config) {
        String ret = "";
        if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK)) {
            ret = "WPA_PSK";
        } else if (config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_EAP)
                || config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.IEEE8021X)) {
            ret = "WPA_EAP";
        } else {
            ret = (config.wepKeys[0] != null) ? "WEP" : "NONE";
        }

        return ret;
    }

    /*
    计算信号强度等级（0～3）
     */

    private int getSignal_level() {
        // With 4 levels, WifiManager.calculateSignalLevel maps the dBm reading in level to a
        // bucket from 0 to 3.
        return WifiManager.calculateSignalLevel(level, 4);
    }

    private void initEncrypt() {
        // Of the labels convertCapabilities and getCapabilitiesByCfg produce, only "NONE" (with or
        // without " WPS-PBC") contains neither WPA nor WEP, so it alone yields encrypt 0.
        encrypt = 0;
        if (capabilities != null && (capabilities.contains("WPA") ||
                capabilities.contains("WEP"))) {
            encrypt = 1;
        }
    }

    /**
     * Example: two unsaved items with readings, A encrypted at signal 2 and B open at signal 3;
     * A.compareTo(B) returns B.encrypt - A.encrypt = 0 - 1 = -1, so the encrypted network sorts
     * ahead of the stronger open one.
     */
    @Override
    public int compareTo(CCWifiItem wifiItem) {
        //已经保存的排前面
        if (isConfig && !wifiItem.isConfig) {
            return -1;
        }
        if (!isConfig && wifiItem.isConfig) {
            return 1;
        }
        //优先排列拿到信号强度的
        if (level != Integer.MAX_VALUE && wifiItem.level == Integer.MAX_VALUE) {
            return -1;
        }
        if (level == Integer.MAX_VALUE && wifiItem.level != Integer.MAX_VALUE) {
            return 1;
        }

        //优先加密的
        if (wifiItem.encrypt - encrypt != 0) {
            return wifiItem.encrypt - encrypt;
        }

        //信号强度
        if (wifiItem.signal_level - signal_level != 0) {
            return wifiItem.signal_level - signal_level;
        }

        //以字母排序
        return ssid.compareToIgnoreCase(wifiItem.ssid);
    }

    /**
     * Refreshes only the reading and the security fields from a new scan; ssid, bssid, pwd,
     * ssid_short, isConfig and isWifi6 keep their current values.
     */
    public void update(ScanResult result) {
        level = result.level;
        // As in the constructors, level is set first, so signal_level reflects the new reading.
        signal_level = getSignal_level();
        capabilities = convertCapabilities(result.capabilities);
        frequency = result.frequency;
        initEncrypt();
    }

    /**
     * Field order must match writeToParcel exactly; each boolean travels as a byte, where any
     * nonzero value reads back as true.
     */
    public CCWifiItem(Parcel in) {
        ssid = in.readString();
        bssid = in.readString();
        capabilities = in.readString();
        level = in.readInt();
        frequency = in.readInt();
        ssid_short = in.readString();
        encrypt = in.readInt();
        signal_level = in.readInt();
        pwd = in.readString();
        isConfig = in.readByte() != 0;
        isWifi6 = in.readByte() != 0;
    }

    public static final Creator<CCWifiItem> CREATOR = new Creator<CCWifiItem>() {
        @Override
        public CCWifiItem createFromParcel(Parcel in) {
            return new CCWifiItem(in);
        }

        @Override
        public CCWifiItem[] newArray(int size) {
            return new CCWifiItem[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the same sequence the Parcel constructor reads, including ssid_short and pwd,
        // which no other constructor sets.
        dest.writeString(ssid);
        dest.writeString(bssid);
        dest.writeString(capabilities);
        dest.writeInt(level);
        dest.writeInt(frequency);
        dest.writeString(ssid_short);
        dest.writeInt(encrypt);
        dest.writeInt(signal_level);
        dest.writeString(pwd);
        dest.writeByte((byte) (isConfig ? 1 : 0));
        dest.writeByte((byte) (isWifi6 ? 1 : 0));
    }
}

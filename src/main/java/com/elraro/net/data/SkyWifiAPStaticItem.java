package com.elraro.net.data;

import app.framework.common.data.property.PropertyBuilder;

import java.io.Serializable;

/**
 * An access point together with the static IP settings to connect it with.
 */
public class SkyWifiAPStaticItem implements Serializable {
    private static final long serialVersionUID = 1L;
    public SkyIpInfo          ipInfo       = null;  // static ip settings
    public SkyWifiAPItem      wifiAPItem   = null;  // access point

    public SkyWifiAPStaticItem() {
        // do nothing
    }

    public void setIpInfo(SkyIpInfo ipInfo) {
        this.ipInfo = ipInfo;
    }

    public void setWifiAPItem(SkyWifiAPItem wifiAPItem) {
        this.wifiAPItem = wifiAPItem;
    }

    public String toString() {
        PropertyBuilder pb = new PropertyBuilder();
        pb.entries.put("ipInfo", pb.encode(ipInfo == null ? "" : ipInfo.toString()));
        // The nested item's text is escaped a second time, so its own ';' and '=' do not end this
        // entry. One read unescapes it back to text that SkyWifiAPItem(String) accepts.
        pb.entries.put("wifiAPItem", pb.encode(wifiAPItem == null ? "" : wifiAPItem.toString()));
        return pb.toString();
    }
}

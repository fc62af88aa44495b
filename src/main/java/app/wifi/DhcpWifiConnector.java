/*
 * A scan proxy that, when a Wi-Fi scan arrives, finds the access point whose SSID matches the
 * requested item, copies the requested password into it and asks the system service to connect by
 * DHCP. An empty scan, a missing SSID or no match returns with no command and no log.
 */
package app.wifi;

import android.util.Log;

import app.system.SystemApi;
import app.elraro.api.ApiUtil;

import com.elraro.net.data.SkyWifiAPItem;

import java.util.List;

import veldatia.sal.impl.ccos.network.WifiImpl;
import veldatia.sal.network.wifi.CCWifiItem;
import veldatia.sal.network.wifi.IWifi;

public final class DhcpWifiConnector extends WifiImpl.WifiScanProxy {
    public final CCWifiItem wifiItem;

    public DhcpWifiConnector(IWifi.WifiScanCallback callback, CCWifiItem wifiItem) {
        super(null);
        this.wifiItem = wifiItem;
    }

    @Override
    public void onWifiScanned(List<SkyWifiAPItem> scanList) {
        if (scanList == null || scanList.isEmpty()) {
            return;
        }

        if (wifiItem == null || wifiItem.ssid == null) {
            return;
        }

        String ssid = wifiItem.ssid;
        SkyWifiAPItem targetWifi = null;

        for (SkyWifiAPItem wifiInfo : scanList) {
            // The first exact, case-sensitive SSID match wins. Later entries with the same SSID,
            // such as a second access point of the same network, are ignored.
            if (ssid.equals(wifiInfo.ssid)) {
                targetWifi = wifiInfo;
                break;
            }
        }

        if (targetWifi == null) {
            return;
        }

        // The scanned item is changed in place, then serialized as the connect payload; the
        // service's reply is not checked.
        targetWifi.pwd = wifiItem.pwd;
        Log.d("SAL-Ccos-WifiCompat4", "connectWifi item=" + targetWifi);
        SystemApi.getInstance().execSystemCmd("TC_NETWORK_CMD_WIFI_CONNECT_BY_DHCP", ApiUtil.serializeObject(targetWifi));
    }
}

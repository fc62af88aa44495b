/*
 * A scan proxy for connecting with fixed IP settings. When the scan result arrives, it builds a
 * SkyWifiAPStaticItem from the requested IP info and the scanned access point whose SSID matches,
 * then sends a static-connect command with that item serialized. An empty scan, a null request or
 * no SSID match returns without sending, and only the incomplete-request case is logged.
 */
package app.wifi;

import android.util.Log;

import app.system.SystemApi;
import app.elraro.api.ApiUtil;

import com.elraro.net.data.SkyIpInfo;
import com.elraro.net.data.SkyWifiAPItem;
import com.elraro.net.data.SkyWifiAPStaticItem;

import java.util.List;

import veldatia.sal.impl.ccos.network.WifiImpl;
import veldatia.sal.network.IpInfo;
import veldatia.sal.network.wifi.CCWifiItem;
import veldatia.sal.network.wifi.CCWifiStaticItem;
import veldatia.sal.network.wifi.IWifi;

public final class StaticWifiConnector extends WifiImpl.WifiScanProxy {
    public final CCWifiStaticItem staticItem;

    public StaticWifiConnector(IWifi.WifiScanCallback callback, CCWifiStaticItem staticItem) {
        super(null);
        this.staticItem = staticItem;
    }

    @Override
    public void onWifiScanned(List<SkyWifiAPItem> scanList) {

        if (scanList == null || scanList.isEmpty()) {
            return;
        }

        if (staticItem == null) {
            return;
        }

        // The request carries both the target network and its IP settings; each is read once here.
        CCWifiItem wifiItem = staticItem.getWifiAPItem();
        IpInfo ipInfo = staticItem.getIpInfo();
        // A static request without either the network, its SSID or the IP info cannot be sent, so
        // it is logged and dropped.
        if (wifiItem == null || wifiItem.ssid == null || ipInfo == null) {
            Log.e("SAL-Ccos-WifiCompat4", "connectWifiByStatic CCWifiStaticItem of CCWifiItem, its ssid or IpInfo is null");
            return;
        }

        SkyWifiAPStaticItem resultItem = new SkyWifiAPStaticItem();

        // Each IP field is copied exactly as returned, with no validation or format change, so any
        // value the request left null stays null in the payload.
        SkyIpInfo skyIpInfo = new SkyIpInfo();
        skyIpInfo.dns0 = ipInfo.getDns0();
        skyIpInfo.dns1 = ipInfo.getDns1();
        skyIpInfo.gateway = ipInfo.getGateway();
        skyIpInfo.mac = ipInfo.getMac();
        skyIpInfo.ip = ipInfo.getIp();
        skyIpInfo.netmask = ipInfo.getNetmask();
        // The IP info is attached before the SSID search, so when no SSID matches, the item built
        // so far is discarded.
        resultItem.setIpInfo(skyIpInfo);

        // find target wifi
        SkyWifiAPItem targetWifi = null;
        String ssid = wifiItem.ssid;
        for (SkyWifiAPItem skyWifiAPItem : scanList) {
            // The first exact, case-sensitive SSID match is used.
            if (ssid.equals(skyWifiAPItem.ssid)) {
                targetWifi = skyWifiAPItem;
                break;
            }
        }

        if (targetWifi == null) {
            return;
        }

        // The requested password overwrites the field on the scanned entry itself, which changes
        // the element of the list passed in.
        targetWifi.pwd = wifiItem.pwd;
        resultItem.setWifiAPItem(targetWifi);

        Log.d("SAL-Ccos-WifiCompat4", "connectWifiByStatic staticItem=" + resultItem);

        // The reply from execSystemCmd is ignored, so a failed send is not reported from here.
        SystemApi.getInstance().execSystemCmd("TC_NETWORK_CMD_WIFI_CONNECT_BY_STATIC", ApiUtil.serializeObject(resultItem));

    }
}

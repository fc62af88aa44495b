/*
 * Carries out Wi-Fi connect (DHCP or static), current-network lookup and scanning, choosing a path
 * by CCOS major version. At version 4 or lower it uses connector or proxy objects handed to
 * ApiUtil.startWifiScan, or reads WifiManager directly. Newer versions serialize Sky items into a
 * Bundle and run a TCNetworkCmd through ApiUtil.executeSystemCmd. The static trans* helpers copy
 * fields between CC and Sky item types in both directions. Scan results return through
 * WifiScanProxy, which converts them before calling the caller's callback.
 */
package veldatia.sal.impl.ccos.network;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import app.elraro.api.ApiUtil;
import app.wifi.DhcpWifiConnector;
import app.wifi.StaticWifiConnector;
import vendor.system.core.api.SystemApi;
import vendor.system.core.callback.ScanListenerBase;
import vendor.system.core.callback.ScanRequest;

import com.elraro.net.command.TCNetworkCmd;
import com.elraro.net.data.SkyIpInfo;
import com.elraro.net.data.SkyWifiAPItem;
import com.elraro.net.data.SkyWifiAPStaticItem;

import java.util.ArrayList;
import java.util.List;

import veldatia.sal.impl.ccos.CCOS;
import veldatia.sal.network.IpInfo;
import veldatia.sal.network.wifi.CCWifiItem;
import veldatia.sal.network.wifi.CCWifiStaticItem;
import veldatia.sal.network.wifi.IWifi;

public class WifiImpl implements IWifi {

    public WifiScanCallback callback;

    private Context context;
    /**
     * Created in the constructor; its callbackManager routes scan results back on the newer path.
     */
    private SystemApi systemApi = null;

    /**
     * At major version 4 or lower, no command is sent: the item is wrapped in a DhcpWifiConnector
     * and handed to ApiUtil.startWifiScan.
     */
    @Override
    public void connectWifi(CCWifiItem item) {
        if (CCOS.getVersion().getMajor() <= 4) {
            DhcpWifiConnector dhcpWifiConnector = new DhcpWifiConnector(null, item);
            ApiUtil.startWifiScan(dhcpWifiConnector);
            return;
        }
        // The "ret" bytes are turned into a boolean only for logging, so the caller gets no result
        // either way.
        SkyWifiAPItem skyItem = transCc2WifiItem(item);
        Bundle bundle = new Bundle();
        bundle.putInt("param_type", 4);
        bundle.putInt("ret_type", 6);
        bundle.putByteArray("param", ApiUtil.serializeObject(skyItem));
        ApiUtil.logInfo("TCSystemApi", "configWifiByDHCPNotHiddenSSID result="
                + ApiUtil.bytesToBoolean(ApiUtil.executeSystemCmd(
                TCNetworkCmd.TC_NETWORK_CMD_WIFI_CONNECT_BY_DHCP_NOT_HIDDENSSID.toString(), bundle, true)
                .getByteArray("ret")));
    }

    /**
     * Same split as connectWifi, but the old path uses StaticWifiConnector and the new path sends
     * the static-address command.
     */
    @Override
    public void connectWifiByStatic(CCWifiStaticItem item) {
        if (CCOS.getVersion().getMajor() <= 4) {
            StaticWifiConnector staticWifiConnector = new StaticWifiConnector(null, item);
            ApiUtil.startWifiScan(staticWifiConnector);
            return;
        }
        // The static item carries both the converted IP settings and the converted access point
        // item.
        SkyWifiAPStaticItem staticItem = transStaticCc2WifiItem(item);
        Bundle bundle = new Bundle();
        bundle.putInt("param_type", 4);
        bundle.putInt("ret_type", 6);
        bundle.putByteArray("param", ApiUtil.serializeObject(staticItem));
        ApiUtil.logInfo("TCSystemApi", "configWifiByStaticNotHiddenSSID result="
                + ApiUtil.bytesToBoolean(ApiUtil.executeSystemCmd(
                TCNetworkCmd.TC_NETWORK_CMD_WIFI_CONNECT_BY_STATIC_NOT_HIDDENSSID.toString(), bundle, false)
                .getByteArray("ret")));
    }

    /**
     * Old path: looks up the active connection's networkId among the configured networks and uses
     * that entry's SSID with every double quote removed, so "\"Home\"" becomes Home. New path:
     * asks the system service and converts the reply, returning null when the reply decodes to
     * null.
     */
    @Override
    public CCWifiItem getWifiInfo() {
        if (CCOS.getVersion().getMajor() <= 4) {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            CCWifiItem wifiItem = new CCWifiItem();
            // If there is no WifiManager, the item is returned with ssid left unset; if WifiInfo
            // is null, ssid is set to "".
            if (wifiManager != null) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                String ssid = "";
                if (wifiInfo != null) {
                    Log.d("SAL-Ccos-WifiCompat4", "getWifiInfo name=" + wifiInfo.getSSID());
                    int networkId = wifiInfo.getNetworkId();
                    List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
                    if (configurations != null && configurations.size() > 0) {
                        boolean found = false;
                        // The first configuration with a matching id wins; if its SSID is empty,
                        // ssid stays "".
                        for (WifiConfiguration config : configurations) {
                            if (config.networkId == networkId) {
                                String configSsid = config.SSID;
                                if (!TextUtils.isEmpty(configSsid)) {
                                    ssid = configSsid.replaceAll("\"", "");
                                }
                                found = true;
                                break;
                            }
                        }
                        // No configured network matches: return the item without an ssid
                        if (!found) {
                            return wifiItem;
                        }
                    } else {
                        // With no configured networks, the SSID from WifiInfo is used, quotes
                        // stripped the same way.
                        if (!TextUtils.isEmpty(wifiInfo.getSSID())) {
                            ssid = wifiInfo.getSSID();
                            ssid = ssid.replaceAll("\"", "");
                        }
                    }
                }
                wifiItem.ssid = ssid;
            }
            return wifiItem;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("ret_type", 4);
        SkyWifiAPItem info = (SkyWifiAPItem) ApiUtil.deserializeObject(ApiUtil.executeSystemCmd(
                TCNetworkCmd.TC_NETWORK_CMD_WIFI_GET_CURRENT_CONNECTED_AP_INFO.toString(), bundle, false)
                .getByteArray("ret"));
        ApiUtil.logInfo("TCSystemApi", "getWifiInfo result=" + info);
        return transWifiItem2Cc(info);
    }

    /**
     * Both paths wrap the caller's callback in a new WifiScanProxy, so results reach the caller
     * converted to CCWifiItem.
     */
    @Override
    public void scanWifi(WifiScanCallback callback) {
        if (CCOS.getVersion().getMajor() <= 4) {
            WifiScanProxy proxy = new WifiScanProxy(callback);
            ApiUtil.startWifiScan(proxy);
            return;
        }
        WifiScanProxy proxy = new WifiScanProxy(callback);
        // Scan results are delivered to WifiScanProxy.onWifiScanned
        ScanRequest request = new ScanRequest(proxy, new String[]{"onWifiScanned"},
                new Class[][]{{List.class}}, false);
        String cmd = TCNetworkCmd.TC_NETWORK_CMD_WIFI_START_SCAN_WIFI_INFO_LIST.toString();
        // Registration comes before the command runs, so results for cmd already have a registered
        // receiver when the scan starts.
        systemApi.callbackManager.register(cmd, request);
        ApiUtil.logInfo("TCSystemApi", "startWifiScan ret=" + ApiUtil.executeSystemCmd(cmd, null, true));
    }

    /**
     * SystemApi.create runs here, so systemApi is set before scanWifi uses its callbackManager.
     */
    public WifiImpl(Context context) {
        this.context = context;
        systemApi = SystemApi.create(context);
    }

    /**
     * Returns null for null input; otherwise copies the constructor fields and then bssid,
     * encrypt, isConfig, isWifi6 and pwd.
     */
    private static SkyWifiAPItem transCc2WifiItem(CCWifiItem item) {
        if (item == null) {
            return null;
        }
        SkyWifiAPItem skyItem = new SkyWifiAPItem(item.ssid, item.bssid, item.capabilities, item.level,
                item.frequency);
        skyItem.bssid = item.bssid;
        skyItem.encrypt = item.encrypt;
        skyItem.isConfig = item.isConfig;
        skyItem.isWifi6 = item.isWifi6;
        skyItem.pwd = item.pwd;
        return skyItem;
    }

    /**
     * Unlike the other helpers, a null IpInfo yields an empty SkyIpInfo rather than null.
     */
    private static SkyIpInfo transCcIpInfo2Sky(IpInfo info) {
        SkyIpInfo ipInfo = new SkyIpInfo();
        if (info != null) {
            ipInfo.dns0 = info.getDns0();
            ipInfo.dns1 = info.getDns1();
            ipInfo.ip = info.getIp();
            ipInfo.gateway = info.getGateway();
            ipInfo.mac = info.getMac();
            ipInfo.netmask = info.getNetmask();
        }
        return ipInfo;
    }

    /**
     * A null IpInfo inside the item becomes an empty SkyIpInfo, while a null access point item
     * stays null.
     */
    private static SkyWifiAPStaticItem transStaticCc2WifiItem(CCWifiStaticItem item) {
        if (item == null) {
            return null;
        }
        SkyWifiAPStaticItem staticItem = new SkyWifiAPStaticItem();
        staticItem.setIpInfo(transCcIpInfo2Sky(item.getIpInfo()));
        staticItem.setWifiAPItem(transCc2WifiItem(item.getWifiAPItem()));
        return staticItem;
    }

    /**
     * Mirror of transCc2WifiItem, with the same fields copied in the other direction; null gives
     * null.
     */
    private static CCWifiItem transWifiItem2Cc(SkyWifiAPItem skyItem) {
        if (skyItem == null) {
            return null;
        }
        CCWifiItem item = new CCWifiItem(skyItem.ssid, skyItem.bssid, skyItem.capabilities,
                skyItem.level, skyItem.frequency);
        item.bssid = skyItem.bssid;
        item.encrypt = skyItem.encrypt;
        item.isConfig = skyItem.isConfig;
        item.isWifi6 = skyItem.isWifi6;
        item.pwd = skyItem.pwd;
        return item;
    }

    /**
     * On the newer path the ScanRequest names onWifiScanned with a single List parameter, so
     * renaming that method or changing its parameter stops delivery.
     */
    public static class WifiScanProxy extends ScanListenerBase {

        public WifiScanCallback callback;

        public WifiScanProxy(WifiScanCallback callback) {
            this.callback = callback;
        }

        /**
         * A null list is passed on as null; otherwise the output keeps the input's size and order,
         * and each entry is converted, so a null entry stays null.
         */
        public void onWifiScanned(List<SkyWifiAPItem> list) {
            List<CCWifiItem> ccList = null;
            if (list != null) {
                ccList = new ArrayList<>(list.size());
                for (SkyWifiAPItem item : list) {
                    ccList.add(transWifiItem2Cc(item));
                }
            }
            // Without a callback, converted results are dropped.
            if (callback != null) {
                callback.onWifiScanned(ccList);
            }
        }

    }
}

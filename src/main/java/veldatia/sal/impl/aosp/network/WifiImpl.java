package veldatia.sal.impl.aosp.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import veldatia.sal.network.wifi.BaseWifi;
import veldatia.sal.network.wifi.CCWifiItem;
import veldatia.sal.network.wifi.CCWifiStaticItem;

/**
 * Wi-Fi scan, current access point and DHCP connect through WifiManager. A static-IP connect
 * needs hidden APIs, so it does nothing here.
 */
public class WifiImpl extends BaseWifi {

    private Context context;
    private WifiManager wifiManager;

    public WifiImpl(Context context) {
        this.context = context;
        // Taken from the application context, which lives as long as the process.
        wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /**
     * Each call registers its own receiver, which unregisters itself at the first scan results.
     */
    @Override
    public void scanWifi(final WifiScanCallback callback) {
        context.registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // Unregisters first so that a later scan broadcast never reaches this receiver
                // again.
                context.unregisterReceiver(this);
                List<CCWifiItem> list = new ArrayList<>();
                for (ScanResult result : wifiManager.getScanResults()) {
                    list.add(new CCWifiItem(result));
                }
                // A null callback is allowed; the scan still runs and the receiver still
                // unregisters.
                if (callback != null) {
                    callback.onWifiScanned(list);
                }
            }
        }, new IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION));
        wifiManager.startScan();
    }

    @Override
    public void connectWifi(CCWifiItem item) {
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects a plain-text SSID wrapped in double quotes.
        config.SSID = "\"" + item.ssid + "\"";
        if (TextUtils.isEmpty(item.pwd)) {
            // An empty or null password makes an open network with no key management.
            config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
        } else {
            // A quoted value is read as a passphrase, not as a raw hex key.
            config.preSharedKey = "\"" + item.pwd + "\"";
        }
        // addNetwork returns -1 on failure. Passing true disables every other configured network.
        wifiManager.enableNetwork(wifiManager.addNetwork(config), true);
    }

    /**
     * Null when no network is connected. The capabilities come from the scan result of the same
     * access point, if any.
     */
    @Override
    public CCWifiItem getWifiInfo() {
        WifiInfo info = wifiManager.getConnectionInfo();
        // A network id of -1 means no network is connected.
        if (info == null || info.getNetworkId() == -1) {
            return null;
        }
        String capabilities = null;
        for (ScanResult result : wifiManager.getScanResults()) {
            // Entries with no BSSID are skipped; if several match, the last one's capabilities
            // win.
            if (result.BSSID != null && result.BSSID.equals(info.getBSSID())) {
                capabilities = result.capabilities;
            }
        }
        // The SSID comes back quoted and the quotes are stripped, so "Home" with quotes becomes
        // Home.
        return new CCWifiItem(info.getSSID().replaceAll("\"", ""), info.getBSSID(), capabilities,
                info.getRssi(), info.getFrequency());
    }

    @Override
    public void connectWifiByStatic(CCWifiStaticItem item) {
    }
}

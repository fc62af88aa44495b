package veldatia.sal.network.wifi;

import java.util.List;

import veldatia.sal.IModule;

public interface IWifi extends IModule {

    interface WifiScanCallback {
        /**
         * Called once per scan request in the AOSP module; the list there is never null.
         */
        void onWifiScanned(List<CCWifiItem> list);
    }

    void scanWifi(WifiScanCallback callback);

    void connectWifi(CCWifiItem item);

    CCWifiItem getWifiInfo();

    void connectWifiByStatic(CCWifiStaticItem item);
}

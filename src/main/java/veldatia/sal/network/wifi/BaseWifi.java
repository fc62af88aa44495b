/*
 * Default IWifi whose scan, connect, static-IP connect and info methods all throw
 * SalNotImplementException, so a platform subclass must override each Wi-Fi operation it actually
 * provides.
 */
package veldatia.sal.network.wifi;

import veldatia.sal.exception.SalNotImplementException;

public class BaseWifi implements IWifi {
    @Override
    public void scanWifi(WifiScanCallback callback) {
        throw new SalNotImplementException();
    }

    @Override
    public void connectWifi(CCWifiItem aPItem) {
        throw new SalNotImplementException();
    }

    @Override
    public CCWifiItem getWifiInfo() {
        throw new SalNotImplementException();
    }

    @Override
    public void connectWifiByStatic(CCWifiStaticItem ccWifiStaticItem) {
        throw new SalNotImplementException();
    }
}

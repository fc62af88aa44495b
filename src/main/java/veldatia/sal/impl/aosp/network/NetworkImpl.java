package veldatia.sal.impl.aosp.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.RouteInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import veldatia.sal.network.BaseNetwork;
import veldatia.sal.network.INetwork;
import veldatia.sal.network.IpInfo;

/**
 * Network state, type and addresses from ConnectivityManager; listeners hear every connectivity
 * change.
 */
public class NetworkImpl extends BaseNetwork {

    private Context context;
    private final List<INetwork.NetListener> listenerList = new ArrayList<>();

    public NetworkImpl(Context context) {
        this.context = context;
        // Safe to register here: field initialisers, including broadcastReceiver, run before the
        // constructor body.
        context.registerReceiver(broadcastReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    private ConnectivityManager getConnectivityManager() {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public int addNetListener(INetwork.NetListener listener) {
        // Guarded because the receiver walks this list on the main thread while callers add from
        // any thread.
        synchronized (listenerList) {
            // Duplicates are kept, so a listener added twice hears each change twice; remove drops
            // one occurrence.
            listenerList.add(listener);
        }
        return 0;
    }

    @Override
    public int removeNetListener(INetwork.NetListener listener) {
        synchronized (listenerList) {
            listenerList.remove(listener);
        }
        return 0;
    }

    @Override
    public String getIp() {
        return getIpInfo().getIp();
    }

    /**
     * IPv4 address, netmask, default gateway and the first two DNS servers of the active network;
     * an unfilled IpInfo when there is none.
     */
    @Override
    public IpInfo getIpInfo() {
        IpInfo ipInfo = new IpInfo();
        ConnectivityManager connectivityManager = getConnectivityManager();
        LinkProperties properties = connectivityManager.getLinkProperties(connectivityManager.getActiveNetwork());
        // Null when there is no active network; the IpInfo then stays unfilled.
        if (properties == null) {
            return ipInfo;
        }
        for (LinkAddress address : properties.getLinkAddresses()) {
            // IPv6 addresses are skipped; with several IPv4 addresses the last one wins.
            if (address.getAddress() instanceof Inet4Address) {
                ipInfo.setIp(address.getAddress().getHostAddress());
                // Prefix 0 is special-cased because Java masks a shift of 32 to 0, which would
                // give all ones. Prefix 24: -1 << 8 = 0xFFFFFF00, printed as 255.255.255.0.
                int mask = address.getPrefixLength() == 0 ? 0 : -1 << (32 - address.getPrefixLength());
                // Locale.US keeps the digits ASCII. The unsigned shift keeps the top byte within 0
                // to 255 without a mask.
                ipInfo.setNetmask(String.format(Locale.US, "%d.%d.%d.%d",
                        mask >>> 24, (mask >> 16) & 255, (mask >> 8) & 255, mask & 255));
            }
        }
        for (RouteInfo route : properties.getRoutes()) {
            // Default routes without a gateway are skipped; if several qualify, the last one wins.
            if (route.isDefaultRoute() && route.getGateway() != null) {
                ipInfo.setGateway(route.getGateway().getHostAddress());
            }
        }
        List<InetAddress> dns = properties.getDnsServers();
        // Only the first two DNS servers are kept; any others are dropped.
        if (dns.size() > 0) {
            ipInfo.setDns0(dns.get(0).getHostAddress());
        }
        if (dns.size() > 1) {
            ipInfo.setDns1(dns.get(1).getHostAddress());
        }
        return ipInfo;
    }

    /**
     * Same codes as the vendor platform: Wi-Fi 6, mobile 4, Ethernet 7, other 8, none 0.
     */
    @Override
    public int getNetType() {
        NetworkInfo networkInfo = getConnectivityManager().getActiveNetworkInfo();
        if (networkInfo == null) {
            return 0;
        }
        switch (networkInfo.getType()) {
            case ConnectivityManager.TYPE_WIFI:
                return 6;
            case ConnectivityManager.TYPE_MOBILE:
                return 4;
            case ConnectivityManager.TYPE_ETHERNET:
                return 7;
            default:
                return 8;
        }
    }

    @Override
    public boolean isNetConnect() {
        NetworkInfo networkInfo = getConnectivityManager().getActiveNetworkInfo();
        // Requires the network to be both available and connected.
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }

    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            synchronized (listenerList) {
                for (INetwork.NetListener listener : listenerList) {
                    // A throwing listener is logged and the others still hear the change.
                    try {
                        // State is queried again for each listener rather than taken from the
                        // intent.
                        listener.onNetChanged(isNetConnect(), getNetType());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    };
}

/*
 * Reports network state through the BaseNetwork contract: link state comes from
 * ConnectivityManager, while IP details and network type come from the vendor system service, or
 * from an IPC command when ServiceHelper provides no client. The constructor registers a
 * connectivity-change receiver, and destory must be called to unregister it. On each change, the
 * receiver calls every registered listener with freshly computed connect state and type. The
 * listener list is shared between add, remove and the receiver, and all three synchronize on the
 * list itself.
 */
package veldatia.sal.impl.ccos.network;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import app.elraro.api.ApiUtil;
import vendor.system.core.api.ServiceHelper;
import vendor.system.core.client.SystemServiceClient;
import vendor.system.core.ipc.IpcUtil;

import com.elraro.net.command.TCNetworkCmd;
import com.elraro.net.data.SkyIpInfo;

import java.util.ArrayList;
import java.util.List;

import veldatia.sal.network.BaseNetwork;
import veldatia.sal.network.INetwork;
import veldatia.sal.network.IpInfo;

public class NetworkImpl extends BaseNetwork {

    /**
     * Held for receiver registration and unregistration, system service lookups and
     * ServiceHelper.getInstance.
     */
    private Context context;
    /**
     * Allows duplicates, so a listener added twice gets two callbacks per change.
     */
    private final List<INetwork.NetListener> listenerList = new ArrayList<>();

    /**
     * The receiver is live as soon as construction ends, so the context passed here must also be
     * the one used by destory.
     */
    public NetworkImpl(Context context) {
        this.context = context;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        context.registerReceiver(broadcastReceiver, intentFilter);
    }

    private ConnectivityManager getConnectivityManager(Context context) {
        return (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }


    /**
     * Always returns 0; there is no check against a listener already being in the list.
     */
    @Override
    public int addNetListener(INetwork.NetListener listener) {
        synchronized (listenerList) {
            listenerList.add(listener);
        }
        return 0;
    }

    /**
     * Must be paired with the constructor's registration; Android's unregisterReceiver throws
     * IllegalArgumentException if the receiver is no longer registered, for example on a second
     * call.
     */
    public void destory() {
        context.unregisterReceiver(broadcastReceiver);
    }

    @Override
    public String getIp() {
        // Runs a full IP info query on every call.
        return getIpInfo().getIp();
    }

    /**
     * Never returns null: when neither path yields a SkyIpInfo, a fresh IpInfo with no fields
     * copied is returned.
     */
    @Override
    public IpInfo getIpInfo() {
        IpInfo ipInfo = new IpInfo();
        SystemServiceClient service = ServiceHelper.getInstance(context).systemApi;
        SkyIpInfo skyIpInfo = null;
        if (service != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("ret_type", 4);
            Bundle result = service.call(TCNetworkCmd.TC_NETWORK_CMD_GET_IP_INFO.toString(), bundle, false);
            byte[] retBytes = result.getByteArray("ret");
            skyIpInfo = (SkyIpInfo) ApiUtil.deserializeObject(retBytes);
            ApiUtil.logDebug("TCSystemServiceHelper", "getIpInfo result=" + skyIpInfo);
        } else {
            // The IPC fallback sends no payload; a null reply leaves skyIpInfo null.
            byte[] reply = IpcUtil.sendCommand(TCNetworkCmd.TC_NETWORK_CMD_GET_IP_INFO.toString(), null);
            if (reply != null) {
                skyIpInfo = (SkyIpInfo) ApiUtil.deserializeObject(reply);
            }
        }
        if (skyIpInfo != null) {
            ipInfo.setIp(skyIpInfo.ip);
            ipInfo.setGateway(skyIpInfo.gateway);
            ipInfo.setMac(skyIpInfo.mac);
            ipInfo.setNetmask(skyIpInfo.netmask);
            ipInfo.setDns0(skyIpInfo.dns0);
            ipInfo.setDns1(skyIpInfo.dns1);
        }
        return ipInfo;
    }

    /**
     * Queries the type string each call and maps it to an int code, e.g. "WIFI" gives 6, "MOBILE"
     * 4, "ETHERNET" 7, "UNKNOW" 8.
     */
    @Override
    public int getNetType() {
        SystemServiceClient service = ServiceHelper.getInstance(context).systemApi;
        String netType = null;

        if (service != null) {
            Bundle bundle = new Bundle();
            bundle.putInt("ret_type", 4);
            Bundle result = service.call(TCNetworkCmd.TC_NETWORK_CMD_GET_NET_TYPE.toString(), bundle, false);
            byte[] retBytes = result.getByteArray("ret");
            // The reply is a serialized String, as on the IPC path. A missing "ret" payload becomes
            // an empty string, which falls through the switch below and yields 0.
            netType = retBytes != null ? (String) ApiUtil.deserializeObject(retBytes) : "";
            // Both paths expect a serialized String, so the cast fails if the service returns
            // another type.
            ApiUtil.logDebug("TCSystemServiceHelper", "getNetType result=" + netType);
        } else {
            byte[] reply = IpcUtil.sendCommand(TCNetworkCmd.TC_NETWORK_CMD_GET_NET_TYPE.toString(), null);
            if (reply != null) {
                netType = (String) ApiUtil.deserializeObject(reply);
            }
        }
        // Unknown or missing type strings map to 0
        int type = 0;
        if (netType != null) {
            switch (netType) {
                case "WIFI":
                    type = 6;
                    break;
                case "MOBILE":
                    type = 4;
                    break;
                case "ETHERNET":
                    type = 7;
                    break;
                case "UNKNOW":
                    type = 8;
                    break;
            }
        }
        Log.d("sal-fc", "getNetType: " + netType);
        return type;
    }

    /**
     * Only the connectivity action is handled; any other action or a null action is ignored.
     */
    private BroadcastReceiver broadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action != null) {
                if (action.equals("android.net.conn.CONNECTIVITY_CHANGE")) {
                    // Holding the list lock during the callbacks keeps add and remove calls from
                    // other threads out until every listener has been told. A copy is walked, so a
                    // listener may remove itself from its callback.
                    synchronized (listenerList) {
                        for (INetwork.NetListener listener : new ArrayList<>(listenerList)) {
                            try {
                                // isNetConnect and getNetType are evaluated again for each
                                // listener, so with three listeners the service is queried three
                                // times, and listeners can see different values if the state
                                // changes mid-loop; an exception from one listener is logged and
                                // the rest are still called.
                                listener.onNetChanged(isNetConnect(), getNetType());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * False when there is no active network; otherwise the network must be both available and
     * connected.
     */
    @Override
    public boolean isNetConnect() {
        ConnectivityManager connectivityManager = getConnectivityManager(context);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }

    /**
     * ArrayList.remove drops only the first occurrence; an unknown listener is ignored, and the
     * method always returns 0.
     */
    @Override
    public int removeNetListener(INetwork.NetListener listener) {
        synchronized (listenerList) {
            listenerList.remove(listener);
        }
        return 0;
    }

}

package veldatia.sal.network;

import veldatia.sal.IModule;

public interface INetwork extends IModule {

    interface NetListener {
        /**
         * netType uses the codes of getNetType, where 0 means no network.
         */
        void onNetChanged(boolean isConnect, int netType);
    }

    int addNetListener(NetListener listener);

    int removeNetListener(NetListener listener);

    String getIp();

    IpInfo getIpInfo();

    int getNetType();

    boolean isNetConnect();
}

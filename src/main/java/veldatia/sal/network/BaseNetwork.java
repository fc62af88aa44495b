/*
 * Default INetwork whose six methods all throw SalNotImplementException. A platform subclass
 * overrides only the operations it supports, so any call that is not overridden fails fast instead
 * of returning a made-up address, type or connection state.
 */
package veldatia.sal.network;

import veldatia.sal.exception.SalNotImplementException;

public class BaseNetwork implements INetwork {
    @Override
    public int addNetListener(NetListener listener) {
        throw new SalNotImplementException();
    }

    @Override
    public int removeNetListener(NetListener listener) {
        throw new SalNotImplementException();
    }

    @Override
    public String getIp() {
        throw new SalNotImplementException();
    }

    @Override
    public IpInfo getIpInfo() {
        throw new SalNotImplementException();
    }

    @Override
    public int getNetType() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isNetConnect() {
        throw new SalNotImplementException();
    }

}

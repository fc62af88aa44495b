/*
 * Default ITv in which every operation except hasTv throws SalNotImplementException, while hasTv
 * returns false. A TV-capable implementation subclasses it and overrides what its hardware
 * supports. Any method it does not override still fails at runtime. hasTv is the only call that
 * answers without throwing.
 */
package veldatia.sal.tv;

import android.content.Context;
import android.view.Surface;

import java.util.List;

import veldatia.sal.exception.SalNotImplementException;

public class BaseTv implements ITv {

    /**
     * Even registering a callback throws here, so no events can be delivered unless a subclass
     * overrides this method.
     */
    @Override
    public void setTvCallBack(TvCallBack callBack) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean switchSource(CCSourceInfo source) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean releaseSource(CCSourceInfo source) {
        throw new SalNotImplementException();
    }

    /**
     * The Surface and the four float edges are ignored; the call fails before any of them is used.
     */
    @Override
    public void holdSource(CCSourceInfo source, CCChannel channel, Surface surface, float left, float top, float right, float bottom) {
        throw new SalNotImplementException();
    }

    @Override
    public void launchSignalChoose(Context context) {
        throw new SalNotImplementException();
    }

    @Override
    public String getCurSignalResolution() {
        throw new SalNotImplementException();
    }

    @Override
    public CCSourceInfo getCurrentSource() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isReady() {
        throw new SalNotImplementException();
    }

    @Override
    public CCSourceInfo getBootSource() {
        throw new SalNotImplementException();
    }

    /**
     * The one non-throwing member: a plain BaseTv reports that no TV is present, so a caller can
     * check for TV support before trying other calls.
     */
    @Override
    public boolean hasTv() {
        return false;
    }

    @Override
    public CCCaCardInfo getCaCardInfo() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean canSetWindowSize() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isOfflineCheckSupported() {
        throw new SalNotImplementException();
    }

    @Override
    public void switchChannel(CCChannelInfo channel) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSearchingChannel() {
        throw new SalNotImplementException();
    }

    @Override
    public List<CCSourceInfo> getSourceList() {
        throw new SalNotImplementException();
    }
}

/*
 * Reports that the device has no TV: hasTv and isReady return false, every query returns null or
 * false, and calls that would act on a source, channel, window or callback do nothing.
 */
package veldatia.sal.impl.aosp.tv;

import android.content.Context;
import android.view.Surface;

import java.util.List;

import veldatia.sal.tv.BaseTv;
import veldatia.sal.tv.CCCaCardInfo;
import veldatia.sal.tv.CCChannel;
import veldatia.sal.tv.CCChannelInfo;
import veldatia.sal.tv.CCSourceInfo;
import veldatia.sal.tv.ITv;

public class TvImpl extends BaseTv {
    @Override
    public boolean hasTv() {
        return false;
    }

    @Override
    public void holdSource(CCSourceInfo ccSourceInfo, CCChannel ccChannel, Surface surface, float x, float y, float width, float height) {

    }

    @Override
    public void switchChannel(CCChannelInfo info) {

    }

    @Override
    public List<CCSourceInfo> getSourceList() {
        // Returns null rather than an empty list, so callers must test for null before iterating.
        return null;
    }

    @Override
    public CCSourceInfo getCurrentSource() {
        return null;
    }

    @Override
    public boolean switchSource(CCSourceInfo ccSourceInfo) {
        return false;
    }

    @Override
    public boolean releaseSource(CCSourceInfo sourceInfo) {
        return false;
    }

    @Override
    public boolean isReady() {
        return false;
    }

    @Override
    public void launchSignalChoose(Context context) {

    }

    /**
     * The callback is not stored, so it is never invoked.
     */
    @Override
    public void setTvCallBack(ITv.TvCallBack callBack) {

    }

    @Override
    public boolean canSetWindowSize() {
        return false;
    }

    @Override
    public CCSourceInfo getBootSource() {
        return null;
    }

    @Override
    public boolean isSearchingChannel() {
        return false;
    }

    @Override
    public String getCurSignalResolution() {
        return null;
    }

    @Override
    public CCCaCardInfo getCaCardInfo() {
        return null;
    }

    @Override
    public boolean isOfflineCheckSupported() {
        return false;
    }
}

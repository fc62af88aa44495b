/*
 * Contract for the TV module. It covers switching, releasing and holding signal sources, switching
 * channels, and asking about the current, boot and listed sources and hardware capabilities.
 * Events come back through the TvCallBack given to setTvCallBack. They report sources added,
 * removed, replaced or changed, signal changes, channel switches and changes, and channels found.
 */
package veldatia.sal.tv;

import android.content.Context;
import android.view.Surface;

import java.util.List;

import veldatia.sal.IModule;

public interface ITv extends IModule {

    /**
     * onSourceReplaced and onSourceChanged pass both the earlier and the later source. Because
     * CCSourceInfo equality compares only id, equals on the pair tells whether the id changed.
     */
    interface TvCallBack {
        void onSourceReplaced(CCSourceInfo srcBefore, CCSourceInfo srcAfter);

        void onSourceAdded(CCSourceInfo sourceInfo);

        void onSourceRemoved(CCSourceInfo sourceInfo);

        void onChannelSwitched(CCChannel channel);

        void onChannelChanged(CCChannel channel);

        void onSourceChanged(CCSourceInfo srcBefore, CCSourceInfo srcAfter);

        /**
         * Found channels arrive as plain strings, not as CCChannel objects.
         */
        void onChannelsFound(List<String> list);

        void onSourceSignalChanged(CCSourceInfo sourceInfo);
    }

    /**
     * BaseTv throws here, so only an overriding implementation can accept a callback.
     */
    void setTvCallBack(TvCallBack callBack);

    /**
     * 切换 tv源
     */
    boolean switchSource(CCSourceInfo src);

    /**
     * 释放tv源
     */
    boolean releaseSource(CCSourceInfo src);

    /**
     * 切换频道
     */
    void switchChannel(CCChannelInfo channelInfo);

    /**
     * hold 信号源
     */
    void holdSource(CCSourceInfo srcType, CCChannel channel, Surface srcSurface, float left, float top, float right, float bottom);

    /**
     * 切换出来信号源的app
     */
    void launchSignalChoose(Context context);

    /**
     * Returns the resolution as a String whose format is left to each implementation.
     */
    String getCurSignalResolution();

    /**
     * 当前的活动源
     */
    CCSourceInfo getCurrentSource();

    /**
     * 是否可以使用打开TV的相关操作
     */
    boolean isReady();

    /**
     * 开机第一次启动的源
     *
     * @return CCSourceInfo
     */
    CCSourceInfo getBootSource();

    /**
     * 公版默认无tv
     *
     * @return 有tv的厂商 true, 无tv的厂商 false
     */
    boolean hasTv();

    /**
     * 获取CACard信息
     */
    CCCaCardInfo getCaCardInfo();

    /**
     * 判断窗口是否可以拉伸
     */
    boolean canSetWindowSize();

    /**
     * 芯片是否支持离线检测
     */
    boolean isOfflineCheckSupported();

    /**
     * 是否在搜索频道
     */
    boolean isSearchingChannel();

    /**
     * 获取源列表
     */
    List<CCSourceInfo> getSourceList();
}

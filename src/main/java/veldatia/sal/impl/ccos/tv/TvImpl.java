/*
 * Adapts a TV controller layer to the ITv interface by converting values in both directions
 * between the controller's Source and Channel objects and the CC info classes. Calls go through
 * systemApi.controller or skyTvSettingApi.controller, and each method treats a null controller as
 * no data: it returns null, false, an empty object or an empty list, or does nothing. Events from
 * the event hub listener are converted the same way and passed on to callBack. getCurrentSource
 * and getSourceList cache the controller's own Source objects, so a later switchSource can hand
 * back the original object instead of rebuilding one.
 */
package veldatia.sal.impl.ccos.tv;

import android.content.Context;
import android.util.Log;
import android.view.Surface;

import tvsdk.core.tv.api.setting.TvSettingApi;
import tvsdk.core.tv.api.system.TvEventHub;
import tvsdk.core.tv.api.system.TvSystemApi;
import tvsdk.core.tv.model.data.CaCardData;
import tvsdk.core.tv.model.data.SourceData;
import tvsdk.core.tv.service.remote.setting.SettingController;
import tvsdk.core.tv.service.remote.system.TvController;

import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.ChannelInfo;
import com.elraro.tv.define.object.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import veldatia.sal.tv.BaseTv;
import veldatia.sal.tv.CCCaCardInfo;
import veldatia.sal.tv.CCChannel;
import veldatia.sal.tv.CCChannelInfo;
import veldatia.sal.tv.CCSourceInfo;
import veldatia.sal.tv.ITv;

public class TvImpl extends BaseTv {
    /**
     * Shared empty array that every listener callback below returns.
     */
    public static byte[] RET = new byte[0];
    private TvSystemApi systemApi;
    private TvSettingApi skyTvSettingApi;
    private Context context;
    /**
     * Last Source seen by getCurrentSource, paired with curSourceInfo, so that sourceInfo2Source
     * can return it when the caller passes that same info object back.
     */
    private Source curSource;
    private CCSourceInfo curSourceInfo;
    // 内存里面会存在对象
    private Map<CCSourceInfo, Source> sourceMap = new HashMap<>();
    private ITv.TvCallBack callBack;
    private TvEventHub.SourceListener listener;

    /**
     * Builds both API wrappers and a listener that reads the callBack field whenever an event
     * fires. Events that arrive before setTvCallBack, or while callBack is null, are dropped.
     */
    public TvImpl(Context context) {
        systemApi = new TvSystemApi(context);
        skyTvSettingApi = new TvSettingApi(context);
        this.context = context;
        listener = new TvEventHub.SourceListener() {
            @Override
            public byte[] onSourceAdded(Source source) {
                // Every handler converts the controller's objects before forwarding, so the
                // callback only ever sees CC types, and a null source arrives as null.
                if (callBack != null) callBack.onSourceAdded(source2ccSourceInfo(source));
                return RET;
            }

            @Override
            public byte[] onSourceSignalChanged(Source source) {
                if (callBack != null)
                    callBack.onSourceSignalChanged(source2ccSourceInfo(source));
                return RET;
            }

            @Override
            public byte[] onSourceRemoved(Source source, SkyTvDefine.SOURCE_SIGNAL_STATE signalState) {
                if (callBack != null) callBack.onSourceRemoved(source2ccSourceInfo(source));
                return RET;
            }

            @Override
            public byte[] onChannelsFound(List<String> channels) {
                if (callBack != null) callBack.onChannelsFound(channels);
                return RET;
            }

            @Override
            public byte[] onChannelChanged(Channel channel) {
                if (callBack != null) callBack.onChannelChanged(channel2CcChannelInfo(channel));
                return RET;
            }

            @Override
            public byte[] onChannelSwitched(Channel channel) {
                if (callBack != null) callBack.onChannelSwitched(channel2CcChannelInfo(channel));
                return RET;
            }

            @Override
            public byte[] onSourceChanged(Source srcBefore, Source srcAfter) {
                if (callBack != null)
                    callBack.onSourceChanged(source2ccSourceInfo(srcBefore), source2ccSourceInfo(srcAfter));
                return RET;
            }

            @Override
            public byte[] onSourceReplaced(Source srcBefore, Source srcAfter) {
                if (callBack != null)
                    callBack.onSourceReplaced(source2ccSourceInfo(srcBefore), source2ccSourceInfo(srcAfter));
                return RET;
            }
        };
        // the event hub is created only once, preferably with the application context
        if (TvEventHub.instance == null) {
            Context app = context.getApplicationContext();
            // Falls back to the passed context when getApplicationContext returns null.
            if (app == null) app = context;
            TvEventHub.instance = new TvEventHub(app, listener);
        }
    }

    @Override
    public boolean hasTv() {
        return true;
    }

    @Override
    public void setTvCallBack(ITv.TvCallBack tvCallBack) {
        this.callBack = tvCallBack;
    }

    @Override
    public boolean canSetWindowSize() {
        TvController controller = systemApi.controller;
        return controller != null && controller.canSetWindowSize();
    }

    @Override
    public CCSourceInfo getBootSource() {
        SettingController controller = skyTvSettingApi.controller;
        // A null controller or a null boot source gives null here, not an empty info object.
        return source2ccSourceInfo(controller == null ? null : controller.getBootSource());
    }

    @Override
    public CCCaCardInfo getCaCardInfo() {
        // Always returns an object. When no controller or card data exists, its fields keep their
        // defaults.
        CCCaCardInfo cardInfo = new CCCaCardInfo();
        TvController controller = systemApi.controller;
        CaCardData cardData = controller == null ? null : controller.getCaCardInfo();
        if (cardData != null) {
            cardInfo.cardNumber = cardData.number;
            cardInfo.cardStatus = cardData.status;
            cardInfo.cardType = cardData.type;
        }
        return cardInfo;
    }

    @Override
    public String getCurSignalResolution() {
        TvController controller = systemApi.controller;
        return controller == null ? null : controller.getCurSignalResolution();
    }

    @Override
    public CCSourceInfo getCurrentSource() {
        CCSourceInfo currentSourceInfo = new CCSourceInfo();
        TvController controller = systemApi.controller;
        Source source = controller == null ? null : controller.getCurSource();
        if (source == null) return currentSourceInfo;
        CCSourceInfo ccSourceInfo = source2ccSourceInfo(source);
        // The returned object and the raw Source are stored together. Callers must pass this exact
        // instance to switchSource to get the cached Source back.
        this.curSourceInfo = ccSourceInfo;
        this.curSource = source;
        return ccSourceInfo;
    }

    @Override
    public List<CCSourceInfo> getSourceList() {
        List<CCSourceInfo> ccSourceInfos = new ArrayList<>();
        TvController controller = systemApi.controller;
        List<Source> sourceList = controller == null ? null : controller.getSourceList();
        if (sourceList == null) return ccSourceInfos;
        // The map is cleared only once the controller has returned a list. A null controller or a
        // null list leaves the previous mappings in place.
        sourceMap.clear();
        for (Source source : sourceList) {
            CCSourceInfo ccSourceInfo = source2ccSourceInfo(source);
            ccSourceInfos.add(ccSourceInfo);
            // Keys are the freshly built info objects, so a lookup in sourceInfo2Source succeeds
            // by reference for these instances, or by equality if CCSourceInfo defines it.
            sourceMap.put(ccSourceInfo, source);
        }
        return ccSourceInfos;
    }

    @Override
    public void holdSource(CCSourceInfo sourceInfo, CCChannel channel, Surface surface, float x, float y, float w, float h) {
        // Only name and index of the info object are sent to the controller. The float geometry is
        // truncated toward zero by the int casts below, for example x = 10.9 becomes 10.
        SourceData sourceData = new SourceData(sourceInfo.name, sourceInfo.index);
        ChannelInfo channelInfo = ChannelInfo.buildDefault();
        Log.d("SAL-TV", "holdSource, sourceInfo=" + sourceData);
        TvController controller = systemApi.controller;
        if (controller != null)
            controller.holdSource(sourceData, channelInfo, surface, (int) x, (int) y, (int) w, (int) h, 0);
    }

    @Override
    public boolean isOfflineCheckSupported() {
        TvController controller = systemApi.controller;
        // Returns true when no controller exists, whereas the neighbouring checks return false in
        // that case.
        return controller == null || controller.isOfflineCheckSupported();
    }

    @Override
    public boolean isReady() {
        TvController controller = systemApi.controller;
        return controller != null && controller.isReady();
    }

    @Override
    public boolean isSearchingChannel() {
        TvController controller = systemApi.controller;
        return controller != null && controller.isSearchingChannel();
    }

    @Override
    public boolean releaseSource(CCSourceInfo sourceInfo) {
        Log.d("SAL-TV", "releaseSource, sourceInfo=" + sourceInfo);
        SourceData sourceData = new SourceData(sourceInfo.name, sourceInfo.index);
        TvController controller = systemApi.controller;
        // False both when there is no controller and when the controller reports failure.
        return controller != null && controller.releaseSource(sourceData);
    }

    @Override
    public void launchSignalChoose(Context context) {
    }

    @Override
    public void switchChannel(CCChannelInfo channelInfo) {
        ChannelInfo channel = ccChannelInfo2Channel(channelInfo);
        // A null channelInfo converts to null, and the switch is then skipped.
        if (channel != null) {
            TvController controller = systemApi.controller;
            if (controller != null) controller.switchChannel(channel);
        }
    }

    @Override
    public boolean switchSource(CCSourceInfo sourceInfo) {
        Log.d("SAL-TV", "switchSource, sourceInfo=" + sourceInfo);
        Source source = sourceInfo2Source(sourceInfo);
        TvController controller = systemApi.controller;
        if (controller != null) controller.switchSource(source);
        // Returns true whether or not a controller was present to receive the switch.
        return true;
    }

    /**
     * Copies only id, name and index; other ChannelInfo fields keep the defaults of its no-arg
     * constructor.
     */
    private ChannelInfo ccChannelInfo2Channel(CCChannelInfo channelInfo) {
        if (channelInfo == null) return null;
        ChannelInfo channel = new ChannelInfo();
        channel.id = channelInfo.id;
        channel.name = channelInfo.name;
        channel.index = channelInfo.index;
        return channel;
    }

    private CCChannel channel2CcChannelInfo(Channel channel) {
        if (channel == null) return null;
        CCChannel ccChannelInfo = new CCChannel();
        ccChannelInfo.id = channel.id;
        ccChannelInfo.displayName = channel.displayName;
        ccChannelInfo.name = channel.name;
        // The channel type is mapped to an int through channelConvert, for example ordinal 1 gives
        // 2.
        ccChannelInfo.type = channelConvert(channel.type);
        return ccChannelInfo;
    }

    // mapping follows the declaration order of the enum
    private int channelConvert(Channel.CHANNEL_TYPE channelType) {
        // The first two enum constants map to 1 and 2; every later constant gives 0.
        switch (channelType.ordinal()) {
            case 0:
                return 1;
            case 1:
                return 2;
            default:
                return 0;
        }
    }

    // mapping follows the declaration order of the enum
    private int signalConvert(SkyTvDefine.SOURCE_SIGNAL_STATE signalState) {
        // Ordinals 0 to 5 map to 1 to 6, so ordinal 3 gives 4; any other ordinal gives 0.
        switch (signalState.ordinal()) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 2:
                return 3;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 6;
            default:
                return 0;
        }
    }

    private CCSourceInfo source2ccSourceInfo(Source source) {
        if (source == null) return null;
        CCSourceInfo info = new CCSourceInfo();
        info.name = source.name;
        info.displayName = source.displayName;
        info.id = source.id;
        // The type and the signal state are stored as ints produced by the ordinal mappings below.
        info.currentType = sourceTypeConvert(source.getSourceNameEnum());
        info.signalState = signalConvert(source.signalState);
        info.index = source.index;
        return info;
    }

    private Source sourceInfo2Source(CCSourceInfo sourceInfo) {
        // Lookup order is the cached current source (matched by reference), then the map filled by
        // the last getSourceList, then a new Source built from name and index only.
        if (curSourceInfo == sourceInfo && curSource != null) return curSource;
        // The map is read twice with the same key; between the two reads nothing changes it.
        if (sourceMap.get(sourceInfo) != null) return sourceMap.get(sourceInfo);
        return new Source(sourceInfo.name, sourceInfo.index);
    }

    // mapping follows the declaration order of the enum
    private int sourceTypeConvert(Source.SOURCE_NAME_ENUM sourceNameEnum) {
        // Most ordinals map to a value one higher, for example ordinal 3 gives 4, but from ordinal
        // 5 upward the offset is two, so ordinal 5 gives 7 and ordinal 10 gives 12. Ordinals with
        // no case give 0.
        switch (sourceNameEnum.ordinal()) {
            case 0:
                return 1;
            case 1:
                return 2;
            case 3:
                return 4;
            case 4:
                return 5;
            case 5:
                return 7;
            case 6:
                return 8;
            case 7:
                return 9;
            case 8:
                return 10;
            case 9:
                return 11;
            case 10:
                return 12;
            default:
                return 0;
        }
    }
}

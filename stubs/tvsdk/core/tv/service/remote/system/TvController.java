package tvsdk.core.tv.service.remote.system;

import android.view.Surface;

import com.elraro.tv.define.object.ChannelInfo;
import com.elraro.tv.define.object.Source;

import java.util.ArrayList;
import java.util.List;

import tvsdk.core.tv.model.data.CaCardData;
import tvsdk.core.tv.model.data.SourceData;

/**
 * Stand-in for the TV SDK's client of the platform TV service. The service's state (sources,
 * current source, held source, channel, CA card) is kept here, in the one instance of the device.
 */
public class TvController {
    public static TvController instance = new TvController();

    public final List<Source> sources = new ArrayList<>();
    public Source curSource;
    public SourceData heldSource;
    public ChannelInfo curChannel;
    public CaCardData caCard;
    public String signalResolution;
    public boolean ready = true;
    public boolean searching;
    public boolean offlineCheck = true;
    public boolean windowSize = true;

    public boolean canSetWindowSize() {
        return windowSize;
    }

    public CaCardData getCaCardInfo() {
        return caCard;
    }

    public String getCurSignalResolution() {
        return signalResolution;
    }

    public Source getCurSource() {
        return curSource;
    }

    public List<Source> getSourceList() {
        return new ArrayList<>(sources);
    }

    public void holdSource(SourceData source, ChannelInfo channel, Surface surface, int x, int y, int w, int h, int flag) {
        heldSource = source;
        curChannel = channel;
    }

    public boolean isOfflineCheckSupported() {
        return offlineCheck;
    }

    public boolean isReady() {
        return ready;
    }

    public boolean isSearchingChannel() {
        return searching;
    }

    public boolean releaseSource(SourceData source) {
        if (heldSource == null || !heldSource.toString().equals(source.toString())) {
            return false;
        }
        heldSource = null;
        return true;
    }

    public void switchChannel(ChannelInfo channel) {
        curChannel = channel;
    }

    public void switchSource(Source source) {
        curSource = source;
    }
}

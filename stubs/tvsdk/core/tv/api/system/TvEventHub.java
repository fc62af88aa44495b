package tvsdk.core.tv.api.system;

import android.content.Context;

import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Channel;
import com.elraro.tv.define.object.Source;

import java.util.List;

/**
 * Stand-in for the TV SDK's event hub: keeps the listener the platform TV service reports source
 * and channel events to.
 */
public class TvEventHub {
    public static TvEventHub instance;

    public final SourceListener listener;

    public TvEventHub(Context context, SourceListener listener) {
        this.listener = listener;
    }

    public interface SourceListener {
        byte[] onSourceAdded(Source source);

        byte[] onSourceSignalChanged(Source source);

        byte[] onSourceRemoved(Source source, SkyTvDefine.SOURCE_SIGNAL_STATE signalState);

        byte[] onChannelsFound(List<String> channels);

        byte[] onChannelChanged(Channel channel);

        byte[] onChannelSwitched(Channel channel);

        byte[] onSourceChanged(Source from, Source to);

        byte[] onSourceReplaced(Source from, Source to);
    }
}

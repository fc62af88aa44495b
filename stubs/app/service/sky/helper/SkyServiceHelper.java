package app.service.sky.helper;

import android.content.Context;
import android.os.Bundle;

import app.elraro.api.ApiUtil;
import app.service.sky.remote.SkyService;

/**
 * Stand-in for the sky service helper: starts the provider transport, hands out the service client
 * and sets the mute config (SKY_CFG_TV_AUDIO_MUTE, read back by its boolean "ret").
 */
public class SkyServiceHelper {
    public static SkyServiceHelper instance;

    public final SkyService service = new SkyService();

    public static synchronized SkyServiceHelper getInstance(Context context) {
        ApiUtil.setContext(context);
        if (instance == null) {
            instance = new SkyServiceHelper();
        }
        return instance;
    }

    public void setMuted(boolean muted) {
        Bundle param = new Bundle();
        param.putInt("param_type", 2);
        param.putBoolean("param", muted);
        service.call("SKY_CFG_TV_AUDIO_MUTE", param, true);
    }
}

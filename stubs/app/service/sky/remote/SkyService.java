package app.service.sky.remote;

import android.os.Bundle;

import app.elraro.api.ApiUtil;

/**
 * Stand-in for the sky service client of the platform system service; the platform provider
 * transport (ApiUtil) does this work.
 */
public class SkyService {
    public Bundle call(String cmd, Bundle bundle, boolean isSet) {
        return ApiUtil.executeSystemCmd(cmd, bundle, isSet);
    }
}

package sdk.tianci.system.binder;

import android.os.Bundle;

import app.elraro.api.ApiUtil;

/**
 * Stand-in for the vendor SDK's binder of the platform system service; the platform provider
 * transport (ApiUtil) does this work.
 */
public class SystemServiceBinder {
    public Bundle execute(String cmd, Bundle bundle, boolean isSet) {
        return ApiUtil.executeSystemCmd(cmd, bundle, isSet);
    }
}

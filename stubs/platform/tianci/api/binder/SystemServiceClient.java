package platform.tianci.api.binder;

import android.os.Bundle;

import app.elraro.api.ApiUtil;

import platform.tianci.api.callback.CallbackRegistry;

/**
 * Stand-in for the vendor platform SDK's binder client of the platform system service; the platform
 * provider transport (ApiUtil) does this work. Replies that come later go to callbackRegistry.
 */
public class SystemServiceClient {
    public final CallbackRegistry callbackRegistry = new CallbackRegistry();

    public Bundle call(String cmd, Bundle bundle, boolean isSet) {
        return ApiUtil.executeSystemCmd(cmd, bundle, isSet);
    }
}

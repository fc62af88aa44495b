package lib.system.api.ipc;

import android.content.Context;
import android.os.Bundle;

import app.elraro.api.ApiUtil;

/**
 * Stand-in for the system API's client of the platform system service; the platform provider
 * transport (ApiUtil) does this work.
 */
public class IpcClient {
    public final IpcCallbackHelper callbackHelper;

    public IpcClient(Context context) {
        callbackHelper = new IpcCallbackHelper(new CallbackRegistry(context));
    }

    public Bundle sendCommand(String cmd, Bundle bundle, boolean isSet) {
        return ApiUtil.executeSystemCmd(cmd, bundle, isSet);
    }
}

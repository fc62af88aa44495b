package sdk.system;

import android.content.Context;

import app.elraro.api.ApiUtil;

/**
 * Stand-in for the vendor system-manager SDK on version 8 firmware; starts the provider transport.
 */
public class BootPathSystemApi extends SystemApi {

    public BootPathSystemApi(Context context) {
        ApiUtil.setContext(context);
    }
}

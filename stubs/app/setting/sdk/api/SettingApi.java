package app.setting.sdk.api;

import android.content.Context;

import app.elraro.api.ApiUtil;

/**
 * Stand-in for the vendor settings SDK's API: starts the provider transport its loader-service
 * commands go through.
 */
public class SettingApi {

    public SettingApi(Context context) {
        ApiUtil.setContext(context);
    }
}

package tvsdk.core.tv.api.setting;

import android.content.Context;

import tvsdk.core.tv.service.remote.setting.SettingController;

/**
 * Stand-in for the TV SDK's setting API: hands out the client of the platform TV setting service.
 */
public class TvSettingApi {
    public SettingController controller;

    public TvSettingApi(Context context) {
        controller = SettingController.instance;
    }
}

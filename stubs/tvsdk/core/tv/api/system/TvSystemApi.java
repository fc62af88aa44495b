package tvsdk.core.tv.api.system;

import android.content.Context;

import tvsdk.core.tv.service.remote.system.TvController;

/**
 * Stand-in for the TV SDK's system API: hands out the client of the platform TV service.
 */
public class TvSystemApi {
    public TvController controller;

    public TvSystemApi(Context context) {
        controller = TvController.instance;
    }
}

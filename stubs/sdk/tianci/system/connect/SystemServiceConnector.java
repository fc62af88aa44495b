package sdk.tianci.system.connect;

import android.content.Context;

import app.elraro.api.ApiUtil;

import sdk.tianci.system.binder.SystemServiceBinder;

/**
 * Stand-in for the vendor SDK's connector to the platform system service: starts the provider
 * transport and hands out its binder.
 */
public class SystemServiceConnector {
    private static SystemServiceConnector instance;

    public SystemServiceBinder binder = new SystemServiceBinder();

    public static synchronized SystemServiceConnector getInstance(Context context) {
        ApiUtil.setContext(context);
        if (instance == null) {
            instance = new SystemServiceConnector();
        }
        return instance;
    }
}

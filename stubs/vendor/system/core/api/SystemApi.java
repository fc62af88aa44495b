package vendor.system.core.api;

import android.content.Context;

import app.elraro.api.ApiUtil;
import vendor.system.core.callback.CallbackManager;

/**
 * Stand-in for the vendor system-core API: starts the provider transport and keeps the registry
 * of callbacks for asynchronous platform replies (one per process).
 */
public class SystemApi {
    public static SystemApi instance;

    public final CallbackManager callbackManager = new CallbackManager();

    public static synchronized SystemApi create(Context context) {
        ApiUtil.setContext(context);
        if (instance == null) {
            instance = new SystemApi();
        }
        return instance;
    }
}

package vendor.system.core.api;

import android.content.Context;

import app.elraro.api.ApiUtil;
import vendor.system.core.client.SystemServiceClient;

/**
 * Stand-in for the vendor system-core service helper: starts the provider transport and hands out
 * the system service client.
 */
public class ServiceHelper {
    public static ServiceHelper instance;

    public final SystemServiceClient systemApi = new SystemServiceClient();

    public static synchronized ServiceHelper getInstance(Context context) {
        ApiUtil.setContext(context);
        if (instance == null) {
            instance = new ServiceHelper();
        }
        return instance;
    }
}

package app.setting.sdk.api;

import android.content.Context;

/**
 * Stand-in for the vendor settings SDK's network manager: holds the context its screens start from.
 */
public class NetworkManager {
    private static NetworkManager instance;

    public Context context;

    public static synchronized NetworkManager getInstance(Context context) {
        if (instance == null) {
            instance = new NetworkManager();
            instance.context = context.getApplicationContext();
        }
        return instance;
    }
}

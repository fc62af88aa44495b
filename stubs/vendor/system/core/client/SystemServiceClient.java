package vendor.system.core.client;

import android.os.Bundle;

import app.elraro.api.ApiUtil;

/**
 * Stand-in for the vendor system-core client of the platform system service; the platform
 * provider transport (ApiUtil) does this work.
 */
public class SystemServiceClient {
    public Bundle call(String cmd, Bundle bundle, boolean isSet) {
        return ApiUtil.executeSystemCmd(cmd, bundle, isSet);
    }
}

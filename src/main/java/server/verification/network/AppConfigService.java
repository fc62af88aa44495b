/*
 * Retrofit interface with one GET to /v2/getAppConfig, sending the given map as request headers.
 */
package server.verification.network;

import com.selsarix.server.v2.server.AppSetting;
import com.selsarix.server.v2.server.ServerData;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;

public interface AppConfigService {

    @GET("/v2/getAppConfig")
    Call<ServerData<AppSetting>> getAppConfig(@HeaderMap Map<String, String> headers);
}

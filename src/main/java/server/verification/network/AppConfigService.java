package server.verification.network;

import com.selsarix.server.v2.server.AppSetting;
import com.selsarix.server.v2.server.ServerData;

import annotation.marker.f_2;
import annotation.marker.j;

import java.util.Map;

public interface AppConfigService {

    @f_2("/v2/getAppConfig")
    h.b_2<ServerData<AppSetting>> getAppConfig(@j Map<String, String> headers);
}

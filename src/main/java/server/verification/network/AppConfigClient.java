package server.verification.network;

import android.text.TextUtils;

import app.store.server.ServerSettings;
import app.text.StringUtils;

import com.selsarix.server.v2.HostAddrConfig;
import com.selsarix.server.v2.server.AppSetting;
import com.selsarix.server.v2.server.ServerData;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

import e.a0;
import e.n;
import e.v;
import e.w;
import e.x;

import h.m;

import java.util.HashMap;

import sal.device.DeviceInfoCollector;
import server.verification.ServerVerifier.ClientInfoProvider;
import server.verification.ServerVerifier.VerificationResult;

public class AppConfigClient extends BaseApiClient<AppConfigService> {

    public VerificationResult.ResultBuilder downloadConfig(String url,
                                                           String license,
                                                           String licenseHost,
                                                           long domainEffectiveTime,
                                                           VerificationResult.ResultBuilder builder) {
        boolean rawLicenseIsHttps = url.startsWith("https");

        builder.log("download", "start " + url);
        int tryCount = 3;
        boolean error = false;
        while (tryCount-- >= 0 && !TextUtils.isEmpty(url)) {
            try {
                x.a_2 requestBuilder = new x.a_2();
                requestBuilder.d(url);
                x request = requestBuilder.a();
                // the call is built directly on the shared client
                v httpClient = BaseApiClient.client;
                w call = new w(httpClient, request, false);
                call.h = ((n) httpClient.k).a;
                a0 response = call.b();
                builder.log("download", "response code " + response.g);
                if (response.p()) {
                    error = false;
                    builder.license = license;
                    builder.expirationTime = System.currentTimeMillis() + domainEffectiveTime * 1000;
                    builder.licenseHost = licenseHost;

                    builder = HostAddrConfig.parse(response.k.J(), builder);
                    break;
                } else {
                    error = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                error = true;
                builder.logError("download", e);
                try {
                    Thread.sleep(10000 + (long) (1000 * 5 * 2 * (Math.random() - 0.5)));
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }

        builder.log("download", "end");

        if (rawLicenseIsHttps && error) {
            return downloadConfig(url.replaceFirst("https", "http"), license, licenseHost, domainEffectiveTime, builder);
        }
        return builder;
    }

    public final ServerData<AppSetting> fetchAppSetting(ClientInfoProvider infoProvider, VerificationResult.ResultBuilder builder) {
        HashMap<String, String> headers = new HashMap<String, String>();
        if (infoProvider != null) {
            headers.putAll(DeviceInfoCollector.getDeviceInfo(ServerSettings.appContext));
        }

        builder.log("app-setting", StringUtils.newBuilder("headers:").append(b.a.a.a_2.toJSONString(headers)).toString());

        ServerData<AppSetting> body = null;
        for (int i = 0; i < getBaseUrls().length; i++) {
            int tryCount = 3;
            while (tryCount-- >= 0) {
                try {
                    m<ServerData<AppSetting>> response = this.services.get(i).getAppConfig(headers).p();
                    builder.log("app-setting", "response code " + response.a.g);
                    if (response.a.p()) {
                        body = response.b;
                        if (body != null && body.data != null) {
                            if (i == 1 && !TextUtils.isEmpty(body.data.domain_config)
                                    && body.data.domain_config.startsWith("https")) {
                                body.data.domain_config = body.data.domain_config.replaceFirst("https", "http");
                            }
                            return body;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    builder.logError("app-setting", e);
                    try {
                        Thread.sleep(10000 + (long) (1000 * 5 * 2 * (Math.random() - 0.5)));
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        return body;
    }

    public VerificationResult.ResultBuilder loadServer(ClientInfoProvider infoProvider, VerificationResult.ResultBuilder builder) {
        VerificationResult.ResultBuilder result;
        try {
            builder.log("server", "start");
            ServerData<AppSetting> body = fetchAppSetting(infoProvider, builder);
            builder.log("server", "body:" + (body != null ? b.a.a.a_2.toJSONString(body) : "null"));

            result = downloadConfig(body.data.domain_config,
                    body.data.license, body.data.license_host, body.data.domain_effective_time,
                    builder);
        } catch (Exception e) {
            e.printStackTrace();
            builder.logError("server", e);
            builder.log("server", "end");
            return builder;
        } catch (Throwable e) {
            builder.log("server", "end");
            return builder;
        }
        result.log("server", "end");
        return result;
    }

    @Override
    public String[] getBaseUrls() {
        try {
            String str = SkyGeneralProperties.b("licenseHost");

            if (!TextUtils.isEmpty(str)) {
                String[] hosts = str.split("\\|");
                if (hosts.length >= 1 && hosts[0].startsWith("http")) {
                    return hosts;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return new String[]{"https://license.example", "http://license.example"};
    }
}

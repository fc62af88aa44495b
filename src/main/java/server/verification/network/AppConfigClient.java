/*
 * Fetches the app setting from the license server, then downloads the host configuration it points
 * to, filling a ResultBuilder. loadServer calls fetchAppSetting, which tries each base URL in
 * order with up to four attempts each, then passes the returned domain_config URL, license,
 * license host and effective time to downloadConfig. downloadConfig makes up to four attempts and,
 * if an https URL still fails, repeats once over http. Exceptions trigger randomized 5–15 s sleeps
 * between attempts, so one call can block for a long time.
 */
package server.verification.network;

import android.text.TextUtils;

import app.store.server.ServerSettings;
import app.text.StringUtils;

import com.selsarix.server.v2.HostAddrConfig;
import com.selsarix.server.v2.server.AppSetting;
import com.selsarix.server.v2.server.ServerData;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;

import okhttp3.Request;
import okhttp3.Response;

import sal.device.DeviceInfoCollector;
import server.verification.ServerVerifier.ClientInfoProvider;
import server.verification.ServerVerifier.VerificationResult;

public class AppConfigClient extends BaseApiClient<AppConfigService> {

    public VerificationResult.ResultBuilder downloadConfig(String url,
                                                           String license,
                                                           String licenseHost,
                                                           long domainEffectiveTime,
                                                           VerificationResult.ResultBuilder builder) {
        // Taken before any attempt, so the http fallback below happens only once: the rewritten
        // URL no longer starts with https.
        boolean rawUrlIsHttps = url.startsWith("https");

        builder.log("download", "start " + url);
        int tryCount = 3;
        boolean error = false;
        // Post-decrement runs the body with tryCount 3, 2, 1 and 0, so up to four attempts; an
        // empty URL makes none and leaves error false, which skips the fallback.
        while (tryCount-- >= 0 && !TextUtils.isEmpty(url)) {
            try {
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.url(url);
                Request request = requestBuilder.build();
                // the call is built directly on the shared client
                Response response = BaseApiClient.client.newCall(request).execute();
                builder.log("download", "response code " + response.code());
                // A non-2xx code marks an error and retries at once, with no sleep.
                if (response.isSuccessful()) {
                    error = false;
                    builder.license = license;
                    // The effective time is in seconds: 3600 puts the expiration one hour from
                    // now, in milliseconds.
                    builder.expirationTime = System.currentTimeMillis() + domainEffectiveTime * 1000;
                    builder.licenseHost = licenseHost;

                    // Parsing may return another builder, which replaces ours for the rest of the
                    // call.
                    builder = HostAddrConfig.parse(response.body().string(), builder);
                    break;
                } else {
                    error = true;
                }
            } catch (Exception e) {
                e.printStackTrace();
                error = true;
                builder.logError("download", e);
                try {
                    // 1000 × 5 × 2 × (random − 0.5) lies in [−5000, 5000), so the wait is between
                    // 5 and 15 seconds.
                    Thread.sleep(10000 + (long) (1000 * 5 * 2 * (Math.random() - 0.5)));
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }

        builder.log("download", "end");

        // error reflects only the last attempt; a success sets it false before breaking out.
        if (rawUrlIsHttps && error) {
            // The builder and its log carry into the http attempt, whose result is returned.
            return downloadConfig(url.replaceFirst("https", "http"), license, licenseHost, domainEffectiveTime, builder);
        }
        return builder;
    }

    /**
     * Returns the first response whose data is non-null; otherwise the last body seen, which may
     * be null or lack data.
     */
    public final ServerData<AppSetting> fetchAppSetting(ClientInfoProvider infoProvider, VerificationResult.ResultBuilder builder) {
        HashMap<String, String> headers = new HashMap<String, String>();
        // Device headers are added only when a provider is given; the provider itself is not read.
        if (infoProvider != null) {
            headers.putAll(DeviceInfoCollector.getDeviceInfo(ServerSettings.appContext));
        }

        builder.log("app-setting", StringUtils.newBuilder("headers:").append(JSON.toJSONString(headers)).toString());

        ServerData<AppSetting> body = null;
        // services.get(i) expects getBaseUrls() to yield as many entries as when the constructor
        // built the services, because it is called again here.
        for (int i = 0; i < getBaseUrls().length; i++) {
            int tryCount = 3;
            while (tryCount-- >= 0) {
                try {
                    retrofit2.Response<ServerData<AppSetting>> response = this.services.get(i).getAppConfig(headers).execute();
                    builder.log("app-setting", "response code " + response.raw().code());
                    if (response.raw().isSuccessful()) {
                        body = response.body();
                        // A successful response with null data is retried at once without
                        // sleeping.
                        if (body != null && body.data != null) {
                            // Only for the second base URL, the leading https of domain_config
                            // becomes http; the rest of the URL is kept.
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
                        // Same 5–15 s randomized pause as in downloadConfig.
                        Thread.sleep(10000 + (long) (1000 * 5 * 2 * (Math.random() - 0.5)));
                    } catch (InterruptedException ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        return body;
    }

    /**
     * A null body or null data fails on the dereference below and lands in the catch, which
     * returns the builder without a new config.
     */
    public VerificationResult.ResultBuilder loadServer(ClientInfoProvider infoProvider, VerificationResult.ResultBuilder builder) {
        VerificationResult.ResultBuilder result;
        try {
            builder.log("server", "start");
            ServerData<AppSetting> body = fetchAppSetting(infoProvider, builder);
            builder.log("server", "body:" + (body != null ? JSON.toJSONString(body) : "null"));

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
        // The end entry goes on the builder that downloadConfig returned.
        result.log("server", "end");
        return result;
    }

    /**
     * Splits the value b returns for licenseHost on '|', so two URLs joined by '|' become two base
     * URLs in that order.
     */
    @Override
    public String[] getBaseUrls() {
        try {
            String licenseHost = SkyGeneralProperties.b("licenseHost");

            if (!TextUtils.isEmpty(licenseHost)) {
                String[] hosts = licenseHost.split("\\|");
                // The split list is used only if its first entry starts with http; otherwise, or
                // on an exception, the two built-in URLs are used, https first, then http.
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

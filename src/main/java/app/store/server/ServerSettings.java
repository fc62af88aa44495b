/*
 * Process-wide static state shared by the server classes: the server key, the cached server list,
 * and the license and license host filled in by LicenseFetchTask. It also holds the config
 * provider and the HTTP header loader. getServerKey reads SERVER_KEY from manifest meta-data on
 * first use and caches it. HeaderProvider builds request headers from device info and adds the
 * license fields only when both are set.
 */
package app.store.server;

import android.content.Context;
import android.text.TextUtils;

import app.device.DeviceManager;

import com.selsarix.app.core.http.HttpServiceManager;
import com.selsarix.app.core.utils.FuncKt;
import com.example.smartapp.SmartApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import sal.device.DeviceInfoCollector;

import server.verification.ServerVerifier;

public class ServerSettings {
    public static String serverKey = "";
    /**
     * Starts as an empty list, but LicenseFetchTask may replace it with null.
     */
    public static List<String> cachedServerList = new ArrayList<>();
    public static Context appContext = null;
    public static String license = "";
    public static String licenseHost = "";
    public static ServerVerifier.ClientInfoProvider configProvider = new ServerVerifier.ClientInfoProvider() {
    };

    public static class HeaderProvider implements HttpServiceManager.HeaderLoader {
        public Map<String, String> headers = null;

        @Override
        public final Map<String, String> getHeaders() {
            // A fresh map is built on every call, so headers follow the current license values.
            Map<String, String> headers = new HashMap<>();
            Context app = SmartApplication.appContext;
            DeviceManager deviceManager = DeviceManager.getInstance(app);
            Map<String, String> deviceInfo = DeviceInfoCollector.getDeviceInfo(deviceManager.context);

            if (deviceInfo.size() > 0) {
                headers.putAll(deviceInfo);
            }

            // Both values must be non-empty; otherwise only the device-info headers are sent.
            if (!TextUtils.isEmpty(ServerSettings.license) && !TextUtils.isEmpty(ServerSettings.licenseHost)) {
                headers.put("cLicense", ServerSettings.license);
                headers.put("cLicenseHost", ServerSettings.licenseHost);
                headers.put("headerVersion", "12");
            }

            return headers;
        }
    }

    public static final HttpServiceManager.HeaderLoader headerProvider = new HeaderProvider();

    public static String getServerKey() {
        // An empty result from meta-data is not cached, so the lookup repeats on each call.
        if (!TextUtils.isEmpty(serverKey)) {
            return serverKey;
        } else {
            Context ctx = SmartApplication.appContext;
            serverKey = (String) FuncKt.getMetaData(ctx, ctx.getPackageName(), "SERVER_KEY");
            return serverKey;
        }
    }
}

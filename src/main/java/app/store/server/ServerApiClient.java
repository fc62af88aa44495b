/*
 * HTTP client for ServerApi whose base URL is chosen once, at construction, and whose requests
 * carry headers from ServerSettings.headerProvider. The URL is the first cached server-list entry,
 * or else the URL stored under the server key in VideoCallPrefs, or else the APPSTORE_SERVER
 * manifest meta-data. Only the first two sources get a path suffix appended. The single API call
 * delegates to the base class's lazily created Retrofit proxy.
 */
package app.store.server;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.common.VideoCallPrefs;
import app.text.StringUtils;

import com.selsarix.app.core.http.HttpServiceManager;
import com.selsarix.app.core.utils.FuncKt;
import com.example.smartapp.SmartApplication;
import com.example.smartapp.http.data.PasswordData;

import retrofit2.Call;

import java.util.List;

public class ServerApiClient extends HttpServiceManager<ServerApi> implements ServerApi {

    public ServerApiClient() {
        // The URL is resolved while the client is constructed, so later changes to ServerSettings
        // do not affect a client that already exists.
        super(resolveServerUrl(), ServerSettings.headerProvider);
    }

    // Server base url: cached server list first, then the stored url, then the manifest meta-data
    private static String resolveServerUrl() {
        Context app = SmartApplication.appContext;
        List<String> cached = ServerSettings.cachedServerList;
        boolean hasCache = cached != null && cached.size() > 0;

        if (hasCache) {
            String firstEntry = ServerSettings.cachedServerList.get(0);
            StringBuilder sb = StringUtils.newBuilder("getServer  list cache url: ");
            sb.append(firstEntry);
            Log.i("server", sb.toString());

            String entry = ServerSettings.cachedServerList.get(0);
            // An entry "abc.ifengli" becomes "abc.ifengli/appstorev3/", while an entry "srv"
            // becomes "srv/appstore/appstorev3/".
            boolean containsIfengli = entry.contains("ifengli");
            StringBuilder urlBuilder = StringUtils.newBuilder(entry);
            if (containsIfengli) {
                urlBuilder.append("/appstorev3/");
            } else {
                urlBuilder.append("/appstore/appstorev3/");
            }
            return urlBuilder.toString();
        } else {
            String storedUrl = null;
            if (VideoCallPrefs.instance == null) {
                VideoCallPrefs.instance = new VideoCallPrefs(app);
            }
            VideoCallPrefs prefs = VideoCallPrefs.instance;
            String key = ServerSettings.getServerKey();
            // This is the same lock LicenseFetchTask holds when it writes this key.
            synchronized (prefs) {
                // An empty server key leaves storedUrl null, which selects the meta-data branch.
                if (key != null && !key.equals("")) {
                    storedUrl = prefs.preferences.getString(key, null);
                }
            }

            StringBuilder sb = new StringBuilder();
            sb.append("getServer  sp url: ").append(storedUrl);
            Log.i("server", sb.toString());

            if (!TextUtils.isEmpty(storedUrl)) {
                boolean containsIfengli = storedUrl.contains("ifengli");
                StringBuilder urlBuilder = StringUtils.newBuilder(storedUrl);
                if (containsIfengli) {
                    urlBuilder.append("/appstorev3/");
                } else {
                    urlBuilder.append("/appstore/appstorev3/");
                }
                return urlBuilder.toString();
            } else {
                Context ctx = SmartApplication.appContext;
                String pkgName = ctx.getPackageName();
                String metaUrl = (String) FuncKt.getMetaData(ctx, pkgName, "APPSTORE_SERVER");
                StringBuilder metaMessage = new StringBuilder();
                metaMessage.append("getServer  meta url: ").append(metaUrl);
                Log.i("server", metaMessage.toString());
                // The meta-data value is returned without the path suffix.
                return metaUrl;
            }
        }
    }

    @Override
    public Call<PasswordData> getUsbScanConfigure() {
        return this.apiLazy.getValue().getUsbScanConfigure();
    }
}

/*
 * Background job that loads server configuration into ServerSettings' static license, license host
 * and server list, then persists the list's first entry. It must run off the main thread, because
 * each of its three configuration loads throws a RuntimeException on the main looper. The results
 * are logged. When the list is non-empty, its first entry is written to VideoCallPrefs under the
 * server key, where ServerApiClient reads it back as a base URL when no cached list is present.
 */
package app.store.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.common.VideoCallPrefs;
import app.text.StringUtils;

import com.selsarix.server.v2.data.ServerConfigDataV2;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;
import com.alibaba.fastjson.JSON;

import java.util.List;

import server.verification.api.ServerVerificationApi;
import server.verification.api.ServerVerificationApiFactory;
import server.verification.impl.ServerVerificationApiImpl;

public final class LicenseFetchTask implements Runnable {
    public final Context context;

    public LicenseFetchTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // The factory is asked three times with the same context and provider, and each result is
        // cast to the implementation to reach loadConfigData and configData.
        ServerVerificationApiImpl verifier = (ServerVerificationApiImpl) ServerVerificationApiFactory.getInstance(context, ServerSettings.configProvider);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("getLiscense method cannot be called in main thread");
        }
        verifier.loadConfigData();
        ServerConfigDataV2 configData = verifier.configData;
        // Falls back to the "license" system property when the config is null or its license is
        // empty.
        ServerSettings.license = configData != null && !TextUtils.isEmpty(configData.license) ? verifier.configData.license : SkyGeneralProperties.getProperty("license");

        ServerVerificationApiImpl hostVerifier = (ServerVerificationApiImpl) ServerVerificationApiFactory.getInstance(context, ServerSettings.configProvider);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            throw new RuntimeException("getLiscenseHost method cannot be called in main thread");
        }
        hostVerifier.loadConfigData();
        ServerSettings.licenseHost = hostVerifier.configData.licenseHost;

        ServerVerificationApi api = ServerVerificationApiFactory.getInstance(context, ServerSettings.configProvider);
        String serverKey = ServerSettings.getServerKey();
        ServerVerificationApiImpl listVerifier = (ServerVerificationApiImpl) api;
        List<String> serverNames;
        // With no server key there is nothing to look up, so the list becomes null and the run
        // ends after logging.
        if (TextUtils.isEmpty(serverKey)) {
            serverNames = null;
        } else {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                throw new RuntimeException("getServerNameList method cannot be called in main thread,you can use getServerNameListAsync method instead.");
            }
            listVerifier.loadConfigData();
            serverNames = listVerifier.configData.getAddress(serverKey);
        }
        // Stored even when null, so ServerApiClient then sees no cache and falls back to the
        // stored or meta-data URL.
        ServerSettings.cachedServerList = serverNames;

        StringBuilder licenseMessage = StringUtils.newBuilder("Liscense： ");
        licenseMessage.append(ServerSettings.license);
        Log.i("server", licenseMessage.toString());

        StringBuilder hostMessage = new StringBuilder();
        hostMessage.append("LiscenseHost： ").append(ServerSettings.licenseHost);
        Log.i("server", hostMessage.toString());

        String serverListJson = JSON.toJSONString(ServerSettings.cachedServerList);
        StringBuilder serverListMessage = new StringBuilder();
        serverListMessage.append("loadServer appstore： ").append(serverListJson);
        Log.i("server", serverListMessage.toString());

        // Nothing is persisted for a null or empty list.
        if (ServerSettings.cachedServerList == null || ServerSettings.cachedServerList.size() <= 0) {
            return;
        }

        try {
            if (VideoCallPrefs.instance == null) {
                VideoCallPrefs.instance = new VideoCallPrefs(context);
            }
            VideoCallPrefs prefsInstance = VideoCallPrefs.instance;

            String key = ServerSettings.getServerKey();
            String cachedValue = ServerSettings.cachedServerList.get(0);

            // Locks on the same prefs instance that ServerApiClient locks while reading this key.
            synchronized (prefsInstance) {
                if (key != null && !key.equals("")) {
                    SharedPreferences.Editor editor = prefsInstance.preferences.edit();
                    editor.putString(key, cachedValue);
                    // commit writes synchronously, which is acceptable because this task runs off
                    // the main thread.
                    editor.commit();
                }
            }
        } catch (Exception e) {
        }
    }
}

/*
 * Keeps a server-issued host configuration and license in private SharedPreferences and renews
 * them from the license server. load reads the cached values first; a cached config is returned at
 * once and, when its expiration time has passed, a single background thread fetches a new one,
 * saves it and hands it to the callback. Without a cached config, load fetches and saves on the
 * calling thread, so it can block through network retries. Each step writes tagged entries to the
 * ResultBuilder's log buffer, and errors are caught and logged rather than thrown, so a failed
 * load returns a result whose config is null.
 */
package server.verification;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import app.text.StringUtils;

import com.selsarix.server.v2.HostAddrConfig;
import com.selsarix.server.v2.impl.ServerCacheManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;

import server.verification.network.AppConfigClient;

public class ServerVerifier {
    /**
     * Created lazily by getPreferences from the first context passed in; contexts passed later are
     * not used for it.
     */
    public SharedPreferences preferences;
    public AppConfigClient client;
    /**
     * Non-null while a refresh thread is running; startRefresh checks it so at most one refresh
     * runs at a time.
     */
    public Thread refreshThread = null;

    public static final ServerVerifier INSTANCE = new ServerVerifier();

    /**
     * Called on the refresh thread, after the new values have been saved, with the freshly fetched
     * result.
     */
    public interface RefreshCallback {
        void onRefresh(VerificationResult result);
    }

    /**
     * Empty marker; the shown code only checks it for null when deciding whether to send device
     * headers.
     */
    public interface ClientInfoProvider {
    }

    /**
     * Empty marker; startRefresh casts it to InfoProviderConfig, the type load passes.
     */
    public interface ConfigProvider {
    }

    // Carries the client info provider over to the background refresh.
    private final class InfoProviderConfig implements ConfigProvider {
        /**
         * May be null; it is passed to fetchConfig unchanged.
         */
        final ClientInfoProvider infoProvider;

        InfoProviderConfig(ClientInfoProvider infoProvider) {
            this.infoProvider = infoProvider;
        }
    }

    /**
     * What callers receive: config, license and license host, without the expiration time or the
     * log text.
     */
    public static final class VerificationResult {
        public HostAddrConfig config;
        public String license;
        public String licenseHost;

        /**
         * Mutable accumulator passed through loading, fetching and saving; each step fills fields
         * and appends to logBuffer, then hands the builder on.
         */
        public static class ResultBuilder {
            public HostAddrConfig config;
            public String license;
            /**
             * Epoch milliseconds: -1 when nothing was stored, otherwise now plus the server's
             * effective time as set in downloadConfig.
             */
            public long expirationTime;
            public String licenseHost;

            public StringBuffer logBuffer = new StringBuffer();

            /**
             * Renders the exception's full stack trace into a byte stream and records it as one
             * log entry under the tag, returning this for chaining.
             */
            public ResultBuilder logError(final String tag, final Exception e) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                try {
                    e.printStackTrace(new PrintStream(bos));
                } finally {
                    try {
                        bos.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                }
                log(tag, bos.toString());

                return this;
            }

            public ResultBuilder log(String tag, String message) {
                // For example, tag "load" and message "load start" give the entry "[load]load
                // start" followed by a newline.
                final String content = String.format("[%s]%s\n", tag, message);
                logBuffer.append(content);
                // headers, bodies and licenses reach the system log only where its SV tag is set to debug
                if (Log.isLoggable("SV", Log.DEBUG)) {
                    Log.d("SV", content);
                }
                return this;
            }

            /**
             * Copies only config, license and licenseHost; expirationTime and the log stay in the
             * builder.
             */
            public VerificationResult build() {
                VerificationResult result = new VerificationResult();
                result.config = config;
                result.license = license;
                result.licenseHost = licenseHost;
                logBuffer.toString();
                return result;
            }
        }

    }

    public final VerificationResult load(Context context, ClientInfoProvider infoProvider, RefreshCallback refreshCallback) {
        VerificationResult.ResultBuilder builder = new VerificationResult.ResultBuilder();
        try {
            builder.log("load", "load start");
            builder = loadLicense(context, builder);
            // A non-null config here means stored JSON was parsed; the expiration time is checked
            // only in this branch.
            if (builder.config != null) {
                // A missing stored time reads as -1, so a cached config without a stored
                // expiration is refreshed on every load.
                if (builder.expirationTime <= System.currentTimeMillis()) {
                    // The refresh runs on its own thread, so the cached result below returns
                    // without waiting for the network.
                    startRefresh(context, new InfoProviderConfig(infoProvider), builder, refreshCallback);
                }
                return builder.build();
            } else {
                builder = fetchConfig(infoProvider, builder);
                // saveConfig reads builder.config.json, so a fetch that produced no config throws
                // here, and the catch below leads to a result with a null config.
                saveConfig(context, builder);
                return builder.build();
            }
        } catch (Exception e) {
            e.printStackTrace();
            builder.logError("load", e);

        } catch (Throwable e) {
            // other throwables are swallowed as well
        } finally {
            builder.log("load", "load end");
        }
        // Reached only when the try block threw; the result holds whatever the builder had
        // gathered by then.
        return builder.build();
    }


    public final VerificationResult.ResultBuilder loadLicense(Context context, VerificationResult.ResultBuilder builder) {
        try {
            builder.log("LFN", "start");
            SharedPreferences preferences = getPreferences(context);

            String license = preferences.getString("value_license", "");
            builder.log("LFN", "load license:" + license);
            builder.license = license;

            String licenseHost = preferences.getString("value_license_host", "");
            builder.log("LFN", "load license host:" + licenseHost);
            builder.licenseHost = licenseHost;

            long et = preferences.getLong("value_et", -1);
            builder.log("LFN", "load ExpirationTime:" + et);
            builder.expirationTime = et;

            String configJson = preferences.getString("value_config", "");
            builder.log("LFN", "load config:" + configJson);
            // Only non-empty JSON is parsed; on a first run config stays null and load goes to the
            // server.
            if (!TextUtils.isEmpty(configJson)) {
                HostAddrConfig.parse(configJson, builder);
            }
        } catch (Exception e) {
            e.printStackTrace();
            builder.logError("LFN", e);
        } catch (Throwable e) {
            // other throwables are swallowed as well
        } finally {
            builder.log("LFN", "end");
        }

        return builder;
    }

    /**
     * Needs a non-null builder.config, since its json is what gets stored.
     */
    public final VerificationResult.ResultBuilder saveConfig(Context context, VerificationResult.ResultBuilder builder) {
        builder.log("save", StringUtils.newBuilder("save config:").append(builder.config.json).toString());
        builder.log("save", "save license:" + builder.license);

        builder.log("save", "save ExpirationTim:" + builder.expirationTime);
        builder.log("save", "save license host :" + builder.licenseHost);

        SharedPreferences.Editor edit = getPreferences(context).edit();
        edit.putString("value_config", builder.config.json);
        edit.putString("value_license", builder.license);
        edit.putLong("value_et", builder.expirationTime);
        edit.putString("value_license_host", builder.licenseHost);
        // commit writes synchronously, so the calling thread waits until the values are on disk.
        edit.commit();
        builder.log("save", "end");
        return builder;
    }

    /**
     * Synchronized on the singleton, so concurrent loads and the refresh thread share one client
     * created on first use.
     */
    public final synchronized AppConfigClient getClient() {
        if (client == null) {
            client = new AppConfigClient();
        }
        return client;
    }

    /**
     * MODE_PRIVATE keeps the "server-verification" file to this app; the first caller's context
     * opens it.
     */
    public final synchronized SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("server-verification", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * On any failure returns the input builder with its log, so callers test config for null
     * instead of catching.
     */
    public final VerificationResult.ResultBuilder fetchConfig(ClientInfoProvider infoProvider, VerificationResult.ResultBuilder builder) {
        VerificationResult.ResultBuilder result;
        try {
            builder.log("LFS", "start");
            // loadServer may hand back a different builder, so from here on its result, not the
            // argument, is used.
            result = getClient().loadServer(infoProvider, builder);

        } catch (Exception e) {
            e.printStackTrace();
            builder.logError("LFS", e);
            builder.log("LFS", "end");
            return builder;
        } catch (Throwable e) {
            builder.log("LFS", "end");
            return builder;
        }
        result.log("LFS", "end");
        return result;
    }

    /**
     * A second expired load while a refresh is running starts nothing; the running thread's result
     * is what gets saved.
     */
    public final synchronized void startRefresh(Context context, ConfigProvider configProvider, final VerificationResult.ResultBuilder builder, RefreshCallback refreshCallback) {
        if (refreshThread == null) {
            refreshThread = new Thread(new Runnable() {
                @Override
                public void run() {
                    // A fresh builder keeps the refresh's fields and log apart from the cached
                    // result load already returned.
                    VerificationResult.ResultBuilder refreshBuilder = new VerificationResult.ResultBuilder();
                    try {
                        refreshBuilder.log("refresh", "refresh start");
                        InfoProviderConfig providerConfig = (InfoProviderConfig) configProvider;
                        refreshBuilder = fetchConfig(providerConfig.infoProvider, refreshBuilder);
                        if (refreshBuilder.config != null) {
                            // builder.config is non-null here because load calls startRefresh only
                            // when a cached config exists.
                            refreshBuilder.log("refresh", "refresh ver:" + refreshBuilder.config.version + " native ver:" + builder.config.version);
                            // Overwrites the stored values, so the next load reads the new config
                            // and its expiration time.
                            saveConfig(context, refreshBuilder);

                            if (refreshCallback != null) {
                                VerificationResult result = refreshBuilder.build();
                                refreshCallback.onRefresh(result);
                            }
                        } else {
                            // The stored values stay unchanged, so the next load sees the same
                            // past time and starts another refresh.
                            refreshBuilder.log("refresh", "config is null");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        refreshBuilder.logError("refresh", e);
                    } finally {
                        refreshBuilder.log("refresh", "refresh end");
                    }
                    // Cleared outside the lock once the try block finishes, which lets a later
                    // expired load start a new refresh.
                    refreshThread = null;
                }
            }, "server-verification-refresh");
            refreshThread.start();
        }
    }
}

/*
 * Holds an application-level context and initializes ServerCacheManager with the given provider
 * when constructed. loadConfigData fills configData by polling ServerCacheManager every 50 ms
 * until it returns non-empty data, blocking the calling thread meanwhile; it stops early if the
 * fetch throws or the thread is interrupted.
 */
package server.verification.impl;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.selsarix.server.v2.data.ServerConfigDataV2;
import com.selsarix.server.v2.impl.ServerCacheManager;

import java.util.HashMap;
import java.util.concurrent.locks.ReentrantLock;

import server.verification.ServerVerifier.ClientInfoProvider;
import server.verification.api.ServerVerificationApi;

public class ServerVerificationApiImpl implements ServerVerificationApi {
    public Context context;

    /**
     * Returns at once when data is already present, so only the first call that finds it empty
     * waits.
     */
    public final void loadConfigData() {
        if (!this.configData.isEmpty()) {
            return;
        }

        while (this.configData.isEmpty()) {
            boolean available = false;
            try {
                // A throw here ends the loop with a warning instead of continuing to poll.
                this.configData = ServerCacheManager.INSTANCE.getConfigData();
                available = true;
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (available) {
                try {
                    Thread.sleep(50);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    // Restores the interrupt flag that sleep cleared, so callers can still see the
                    // interruption.
                    Thread.currentThread().interrupt();
                    break;
                }
            } else{
                Log.w("ServerVerificationApi", "provider not exist, no need wait.");
                break;
            }
        }
    }

    public ServerConfigDataV2 configData = new ServerConfigDataV2();

    public ServerVerificationApiImpl(Context context, ClientInfoProvider provider) {
        // created but not kept
        new HashMap<>();
        new ReentrantLock();
        // An Application is kept as given; other contexts are replaced by their application
        // context, falling back to the given context when that is null.
        if (context instanceof Application){
            this.context = context;
        } else{
            Context appContext  = context.getApplicationContext();
            if (appContext != null) {
                this.context = appContext;
            } else {
                this.context = context;
            }
        }

        // Receives the context as passed in, not the one chosen above.
        ServerCacheManager.INSTANCE.init(context, provider);
    }
}

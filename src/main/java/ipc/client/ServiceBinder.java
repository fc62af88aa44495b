/*
 * Holds what binding the IPC service needs: the connection to bind with, whether the service
 * package is installed, and an optional custom package. The watchdog keeps calling bindService on
 * the main thread until IpcClient's connection callback sets its connected flag.
 */
package ipc.client;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import app.elraro.api.ApiUtil;
import app.text.StringUtils;

public class ServiceBinder {

    public ServiceConnection connection;
    public Context context;
    public WatchdogTask watchdog;
    public boolean available;
    public String customPackage;

    public ServiceBinder(Context context) {
        this.context = context;
        PackageManager pm = context.getApplicationContext().getPackageManager();

        boolean installed = false;
        try {
            // getPackageInfo throws NameNotFoundException when the package is missing, which
            // leaves available false.
            installed = pm.getPackageInfo("com.elraro.ipc", 0) != null;
        } catch (PackageManager.NameNotFoundException e) {}
        this.available = installed;

        // Using the main looper makes every bind attempt and retry run on the main thread.
        watchdog = new WatchdogTask(Looper.getMainLooper());
    }

    /**
     * Binds the IPC service and reschedules itself until a connection has been reported:
     * after one second when binding failed, after five seconds as a timeout otherwise.
     */
    public final class WatchdogTask implements Runnable {
        /**
         * Set only by the connection callback; once true, any pending post ends the loop without
         * binding again.
         */
        public boolean connected = false;
        public Handler handler;
        public WatchdogTask(Looper looper) {
            handler = new Handler(looper);
        }
        @Override
        public void run() {
            if (!connected) {
                Intent intent = new Intent();
                // A non-empty customPackage replaces the default service package; the service
                // class name stays fixed.
                intent.setClassName(!TextUtils.isEmpty(customPackage) ? customPackage : "com.elraro.ipc", "com.obbetia.tvos.ipcservice.SkyIPCService");
                boolean bound = ApiUtil.context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
                Log.i("ELRARO","bind service success? : "+bound);
                if (!bound) {
                    handler.postDelayed(this, 1000);
                } else {
                    Log.i("ELRARO",StringUtils.newBuilder("start bind service timeout watchdog: ").append(ApiUtil.context.getPackageName()).toString());
                    // This post is not removed by a successful bind alone. If onServiceConnected
                    // has not run within five seconds, run binds again.
                    handler.postDelayed(this, 5000);
                }
            }
        }
    }
}

package lib.system.api.ipc;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.HashMap;
import java.util.HashSet;

import lib.system.api.callback.CallbackWrapper;

/**
 * Stand-in for the system API's callback registry. Platform events reach the app as a broadcast
 * (ACTION, extras "cmd", "method", "param"); the receiver hands each to the callbacks kept for the
 * command.
 */
public class CallbackRegistry {
    public static final String ACTION = "lib.system.api.ipc.CALLBACK";

    public final HashMap<String, HashSet<CallbackWrapper>> callbacks = new HashMap<>();
    public boolean isBroadcastRegistered;
    public Context context;
    public final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            HashSet<CallbackWrapper> set;
            synchronized (CallbackRegistry.this) {
                set = callbacks.get(intent.getStringExtra("cmd"));
                set = set == null ? new HashSet<CallbackWrapper>() : new HashSet<>(set);
            }
            for (CallbackWrapper wrapper : set) {
                try {
                    wrapper.invoke(intent.getStringExtra("method"), intent.getSerializableExtra("param"));
                } catch (Exception e) {
                    Log.e("CallbackRegistry", "callback failed", e);
                }
            }
        }
    };

    public CallbackRegistry(Context context) {
        this.context = context;
    }
}

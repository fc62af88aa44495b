package lib.system.api.ipc;

import android.content.Context;
import android.content.IntentFilter;

import java.util.HashSet;

import lib.system.api.callback.CallbackWrapper;

/**
 * Stand-in for the system API's callback helper: adds a callback for a command and starts the
 * registry's receiver with the first one.
 */
public class IpcCallbackHelper {
    public final CallbackRegistry registry;

    public IpcCallbackHelper(CallbackRegistry registry) {
        this.registry = registry;
    }

    public void addIPCCallback(String cmd, CallbackWrapper wrapper) {
        synchronized (registry) {
            HashSet<CallbackWrapper> set = registry.callbacks.get(cmd);
            if (set == null) {
                set = new HashSet<>();
                registry.callbacks.put(cmd, set);
            }
            set.add(wrapper);
            if (!registry.isBroadcastRegistered) {
                registry.isBroadcastRegistered = true;
                registry.context.registerReceiver(registry.receiver, new IntentFilter(CallbackRegistry.ACTION),
                        Context.RECEIVER_EXPORTED);
            }
        }
    }
}

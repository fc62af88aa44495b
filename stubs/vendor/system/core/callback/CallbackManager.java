package vendor.system.core.callback;

import platform.tianci.api.callback.CallbackRegistry;

/**
 * Stand-in for the vendor system-core callback registry: keeps the callbacks waiting for a
 * command's reply (the platform SDK's CallbackRegistry does this work).
 */
public class CallbackManager extends CallbackRegistry {
}

package platform.tianci.api.callback;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the vendor platform SDK's callback registry: keeps the callbacks waiting for a
 * command's reply; deliver is where the platform's reply for that command comes in.
 */
public class CallbackRegistry {
    public final Map<String, List<CommandCallback>> callbacks = new ConcurrentHashMap<>();

    public void register(String cmd, CommandCallback callback) {
        List<CommandCallback> list = callbacks.get(cmd);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            callbacks.put(cmd, list);
        }
        list.add(callback);
    }

    public static void deliver(Map<String, List<CommandCallback>> callbacks, String cmd, Object... args) throws Exception {
        List<CommandCallback> list = callbacks.get(cmd);
        if (list != null) {
            for (CommandCallback callback : list) {
                callback.invoke(args);
            }
        }
    }
}

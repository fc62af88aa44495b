package vendor.system.core.callback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the vendor system-core callback registry: keeps the callbacks waiting for a
 * command's reply; deliver is where the platform's reply for that command comes in.
 */
public class CallbackManager {
    public final Map<String, List<ScanRequest>> callbacks = new ConcurrentHashMap<>();

    public void register(String cmd, ScanRequest request) {
        List<ScanRequest> list = callbacks.get(cmd);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            callbacks.put(cmd, list);
        }
        list.add(request);
    }

    public void deliver(String cmd, Object... args) throws Exception {
        List<ScanRequest> list = callbacks.get(cmd);
        for (ScanRequest request : list == null ? new ArrayList<ScanRequest>() : list) {
            request.invoke(args);
        }
    }
}

package ipc.client.cmd;

import ipc.client.CmdService;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The command listeners of this process keyed by their class name. addListener writes it on the
 * caller's thread while the binder and ipc-loop threads read it, so the map is concurrent.
 */
public class CmdRegistry {

    /**
     * Sender identity of callers that have no listener of their own; addListener never stores it.
     */
    public static CmdService.CmdConnectorListener defaultListener;

    /**
     * Values are weak references, so a listener that nothing else holds can be collected; readers
     * must treat a cleared reference as no listener.
     */
    public final Map<String, WeakReference<CmdService.CmdConnectorListener>> listeners = new ConcurrentHashMap<>();

    /**
     * Set once the connector service answered the bind (or was found missing).
     */
    public volatile boolean connected = false;
}

/*
 * Static entry point for app code. init wires the shared command registry into IpcClient once, and
 * addListener registers receivers by class name. sendCommand delivers through the dispatcher and
 * returns at once; an answer, if asked for, reaches IpcClient's callback later by ack id.
 * execCommand blocks on CmdHandler.execCommand and returns the reply body. Both do nothing, and
 * execCommand returns null, while IpcClient has no bridge or its connector holder is not
 * connected.
 */
package ipc.client;

import android.app.Application;
import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import app.elraro.api.ApiUtil;
import ipc.client.cmd.CmdRegistry;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.schema.Priority;
import com.obbetia.framework.skysdk.schema.SkyCmdHeader;

import java.lang.ref.WeakReference;

public class CmdService extends Application {

    /**
     * Set before the rest of init runs, so any later call returns at once even if the first one
     * throws partway.
     */
    public static boolean initialized = false;

    /**
     * Handed to IpcClient by init; listeners added before init go into this same registry.
     */
    public static CmdRegistry cmdRegistry = new CmdRegistry();

    public static void init(Context c) {
        if (initialized) {
            return;
        }
        initialized = true;
        // Keeps the application context, which outlives the caller's context.
        ApiUtil.context = c.getApplicationContext();
        ApiUtil.setContext(c);
        IpcClient.receiverRegistry = cmdRegistry;
        IpcClient.init(c);
    }

    public static void addListener(CmdConnectorListener listener) {
        CmdRegistry registry = cmdRegistry;
        // Null and the registry's default listener are ignored.
        if (CmdRegistry.defaultListener != listener && listener != null) {
            if (TextUtils.isEmpty(listener.getCmdClassName())) {
                throw new IllegalArgumentException("addCmdListener param SkyCmdConnectorListener, method getCmdClassName cannot return empty.");
            }
            // Held weakly, so the caller must keep its own reference or the listener may be
            // collected.
            registry.listeners.put(listener.getCmdClassName(), new WeakReference<>(listener));
            // a listener added after the connection is up is told right away
            if (registry.connected) {
                listener.onConnected();
            }
        }
    }

    public static void sendCommand(CmdConnectorListener sender, SkyCmdURI uri, byte[] body) {
        IpcClient client = IpcClient.instance;
        if (client.bridge != null && IpcClient.connectorHolder.isConnected()) {
            String target = uri.b();
            try {
                IpcConnector connector = IpcClient.connectorHolder.connector;
                // Without a connector, the target id falls back to 0.
                int id = connector != null ? connector.lookupId(target) : 0;
                // Once any target holding "com.elraro" is used, the shared priority stays MAX for
                // every later command, from either method.
                if (target.contains("com.elraro")) {
                    IpcClient.priority = Priority.MAX;
                }
                String source = client.buildUri(sender);
                SkyCmdHeader header = new SkyCmdHeader(source, uri.a.toString(), uri.a(), IpcClient.priority, uri.e(), uri.d());
                CmdHandler handler = client.bridge;
                if (header.isNeedAck()) {
                    // IpcClient itself is the callback, so onReceive hands the answer for this
                    // command id back to it.
                    handler.callbacks.put(header.getCmdId().toString(), client);
                }
                header.setSourceId(String.valueOf(handler.connector.sourceId));
                // A null body is sent as an empty array, as in CmdHandler.execCommand.
                byte[] data = body == null ? new byte[0] : body;
                handler.connector.deliver(id, ApiUtil.parcelToBytes(header), data);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Blocks until the remote answers. Returns null when not connected, on a RemoteException from
     * lookupId, or when the reply body is empty.
     */
    public static byte[] execCommand(CmdConnectorListener sender, SkyCmdURI uri, byte[] body) {
        Log.d("ds_debug", "execCommand cmduri: " + uri + " listener: " + sender);
        IpcClient client = IpcClient.instance;
        if (client.bridge != null && IpcClient.connectorHolder.isConnected()) {
            String target = uri.b();
            try {
                IpcConnector connector = IpcClient.connectorHolder.connector;
                int id = connector != null ? connector.lookupId(target) : 0;
                if (target.contains("com.elraro")) {
                    IpcClient.priority = Priority.MAX;
                }
                String source = client.buildUri(sender);
                SkyCmdHeader header = new SkyCmdHeader(source, uri.a.toString(), uri.a(), IpcClient.priority, uri.e(), uri.d());
                CmdPacket packet = new CmdPacket(header, body);
                return client.bridge.execCommand(id, packet).body;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * getCmdClassName must be non-empty, as addListener enforces, because it is the registry key.
     */
    public interface CmdConnectorListener {


        String getCmdClassName();

        void onConnected();

        void onCommand(String className, String cmd, byte[] params);

        byte[] invoke(String className, String cmd, byte[] params);

    }
}

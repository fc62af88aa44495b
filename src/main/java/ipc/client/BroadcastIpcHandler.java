/*
 * Carries commands between this process and the IPC service in both directions. deliver sends a
 * header and body to the service through the shared connector. A receiver registered when the
 * handler is built passes incoming service broadcasts to the handler's listener. The singleton
 * also owns the binder stub that IpcClient registers with the service once it connects.
 * ApiUtil.context must be set before the first getInstance call, or the registration throws and is
 * only logged.
 */
package ipc.client;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.RemoteException;

import app.elraro.api.ApiUtil;

/**
 * Handles commands arriving through the service broadcast and holds the
 * binder stub that is registered with the IPC service.
 */
public class BroadcastIpcHandler extends MessageDispatcher {

    /** Signature permission a sender needs for its service broadcast to reach this process. */
    public static final String PERMISSION = "c.cc.u_install.permission.IPC_BROADCAST";
    /**
     * Static, so each constructor call replaces the receiver held here.
     */
    public static IpcBroadcastReceiver receiver;
    public static BroadcastIpcHandler instance;
    public BinderStub binderStub = new BinderStub();

    /**
     * Lazily creates the handler, which also registers the broadcast receiver; there is no locking
     * around the null check.
     */
    public static BroadcastIpcHandler getInstance() {
        if (instance == null) {
            instance = new BroadcastIpcHandler();
        }
        return instance;
    }

    @Override
    public void deliver(int sourceId, byte[] header, byte[] command) {
        // Commands are dropped without notice while no holder or connector exists, for example
        // before the service connection is reported.
        if (null != connectorHolder) {
            IpcConnector connector = connectorHolder.connector;
            if (connector != null) {
                // A null body is replaced with an empty array, so the service always receives an
                // array.
                if (command == null) {
                    command = new byte[]{};
                }
                try {
                    connector.postCommand(sourceId, header, command);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public BroadcastIpcHandler() {
        receiver = new BroadcastIpcHandler.IpcBroadcastReceiver();

        try {
            // The permission argument limits delivery to senders that hold PERMISSION; the null
            // scheduler makes onReceive run on the main thread.
            ApiUtil.context.registerReceiver(this.receiver, new IntentFilter("com.obbetia.elraro.servicebroadcast"), PERMISSION, null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    public class IpcBroadcastReceiver extends BroadcastReceiver {
        public IpcBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing source extra yields -1.
            int sid = intent.getIntExtra("source", -1);
            byte[] header = intent.getByteArrayExtra("cmdheader");
            byte[] body = intent.getByteArrayExtra("cmdbody");
            // Broadcasts without a non-empty header are ignored; a missing body becomes an empty
            // array.
            if (header != null && header.length > 0) {
                if (body == null) {
                    body = new byte[]{};
                }

                // The listener is cast to CmdHandler, so any other Callback type set here throws
                // ClassCastException.
                if (BroadcastIpcHandler.this.listener != null) {
                    ((CmdHandler) BroadcastIpcHandler.this.listener).onReceive(sid, header, body);
                }

            }
        }
    }

    /**
     * This is the AIDL stub passed to registerListener, so the service can call back into this
     * process; outer exposes the enclosing handler.
     */
    public class BinderStub extends CmdReceiver.Stub {
        public BroadcastIpcHandler outer = BroadcastIpcHandler.this;

        public BinderStub() {
        }
    }
}

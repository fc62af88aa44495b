package ipc.client.cmd;

import ipc.client.IpcConnector;

/**
 * Holds the bound connector; null while the service is not bound.
 */
public class ConnectorHolder {

    public volatile IpcConnector connector;

    /**
     * True only at the moment of the read; the volatile field may be cleared right after.
     */
    public boolean isConnected() {
        return connector != null;
    }
}

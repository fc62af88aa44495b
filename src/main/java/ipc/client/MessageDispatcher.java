/*
 * Base for handlers that deliver a command header and body under a source id, sharing a connector
 * holder and listener.
 */
package ipc.client;

import ipc.client.cmd.ConnectorHolder;

public abstract class MessageDispatcher {
    public MessageDispatcher.Callback listener;
    public int sourceId = -1;
    public ConnectorHolder connectorHolder;

    public interface Callback {
    }

    public abstract void deliver(int sourceId, byte[] header, byte[] command);

}

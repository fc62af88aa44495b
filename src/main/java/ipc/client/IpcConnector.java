/*
 * Declares the connector service's binder API and a Proxy that turns each call into a synchronous
 * transaction. Each proxy method obtains request and reply parcels and writes the interface token,
 * then the arguments in a fixed order. It transacts with flag 0, rethrows any remote exception
 * through readException, reads the result, and recycles both parcels in finally. The argument
 * order in each method is the wire format and must stay in step with the service.
 */
package ipc.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client side of the connector service; the transaction codes in Proxy must match the service: 1
 * getState, 2 postCommand, 3 sendCommand, 4 registerListener, 5 lookupId, 6 unregisterListener.
 */
public interface IpcConnector extends IInterface {
    /**
     * Its reply parcel carries only exception status, with no result.
     */
    void postCommand(int id, byte[] header, byte[] body) throws RemoteException;

    /**
     * Only a CmdReceiver.Stub, or null, can be passed, because the proxy casts the listener to
     * that class.
     */
    void registerListener(int key, String uri, CmdReceiver listener) throws RemoteException;

    void unregisterListener(int key) throws RemoteException;

    /**
     * Resolves a uri to the int id the other calls take, as CmdService does before sending.
     */
    int lookupId(String uri) throws RemoteException;

    /**
     * CmdHandler.execCommand treats an empty returned array as no reply.
     */
    byte[] sendCommand(int id, byte[] header, byte[] body) throws RemoteException;

    int getState() throws RemoteException;

    abstract class Stub extends Binder implements IpcConnector {
        /**
         * Equals the flags value 0 that each transact below passes, which makes the caller wait
         * for the reply.
         */
        public static final int FLAG_NONE = 0;

        public static class Proxy implements IpcConnector {
            /**
             * The service's binder; asBinder returns it so the framework can tell a local object
             * from a remote one.
             */
            public IBinder remote;

            public Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return this.remote;
            }

            @Override
            public void registerListener(int key, String uri, CmdReceiver listener) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.obbetia.framework.skysdk.ipc.IIPCConnector");
                    data.writeInt(key);
                    data.writeString(uri);
                    // A null listener is written as a null binder; any other object must be a
                    // CmdReceiver.Stub or the cast throws.
                    data.writeStrongBinder(listener != null ? (CmdReceiver.Stub) listener : null);
                    remote.transact(4, data, reply, 0);
                    // Rethrows an exception the service wrote before any result is read.
                    reply.readException();
                } finally {
                    // Recycled in finally, so the pooled parcels are returned even when transact
                    // or readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void unregisterListener(int key) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.obbetia.framework.skysdk.ipc.IIPCConnector");
                    data.writeInt(key);
                    remote.transact(6, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int lookupId(String uri) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.obbetia.framework.skysdk.ipc.IIPCConnector");
                    data.writeString(uri);
                    remote.transact(5, data, reply, 0);
                    reply.readException();
                    // Read only after readException, because the service writes the exception
                    // status first.
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public void postCommand(int id, byte[] header, byte[] body) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.obbetia.framework.skysdk.ipc.IIPCConnector");
                    data.writeInt(id);
                    // writeByteArray writes a null array as length -1, so the service receives
                    // null rather than an empty array.
                    data.writeByteArray(header);
                    data.writeByteArray(body);
                    remote.transact(2, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public byte[] sendCommand(int id, byte[] header, byte[] body) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.obbetia.framework.skysdk.ipc.IIPCConnector");
                    data.writeInt(id);
                    data.writeByteArray(header);
                    data.writeByteArray(body);
                    remote.transact(3, data, reply, 0);
                    reply.readException();
                    // createByteArray gives null if the service wrote a null array.
                    return reply.createByteArray();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public int getState() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken("com.obbetia.framework.skysdk.ipc.IIPCConnector");
                    remote.transact(1, data, reply, 0);
                    reply.readException();
                    return reply.readInt();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

    }
}

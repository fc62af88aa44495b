/*
 * Defines the binder endpoint through which the remote connector pushes commands into this client.
 * Transaction 1 hands the message to CmdHandler.onReceive, which queues it for the loop thread.
 * Transaction 2 is answered at once on the binder thread by the router's handleRequest, and the
 * response is parcelled back as a SkyCmdByte. Both paths read the same layout: interface token, an
 * int, header bytes, then body bytes.
 */
package ipc.client;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.elraro.api.ApiUtil;
import com.obbetia.framework.skysdk.schema.SkyCmdByte;
import com.obbetia.framework.skysdk.schema.SkyCmdHeader;

import java.nio.ByteBuffer;

public interface CmdReceiver extends IInterface {
    /**
     * Receives commands pushed by the remote connector; it assumes it is the BinderStub inside a
     * BroadcastIpcHandler and its listener is a CmdHandler, or the casts throw.
     */
    abstract class Stub extends Binder implements CmdReceiver {

        @Override
        public IBinder asBinder() {
            return this;
        }

        public Stub() {
            // Ties this binder to the descriptor that onTransact checks, so queryLocalInterface
            // with that descriptor returns this object within the same process.
            attachInterface(this, "com.obbetia.framework.skysdk.ipc.ICmdReceiver");
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the framework's descriptor query; answering with the same
            // string lets callers confirm the interface.
            if (code == IBinder.INTERFACE_TRANSACTION) {
                reply.writeString("com.obbetia.framework.skysdk.ipc.ICmdReceiver");
                return true;
            } else if (code != 1) {
                if (code != 2) {
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface("com.obbetia.framework.skysdk.ipc.ICmdReceiver");
                // The leading int is read only to move past it; this path does not use it.
                data.readInt();
                byte[] headerBytes = data.createByteArray();
                byte[] body = data.createByteArray();
                // Stays zero-length when there is no listener or no response, the same form
                // CmdHandler.execCommand reads as no reply.
                byte[] replyBytes = new byte[0];
                MessageDispatcher.Callback callback = ((BroadcastIpcHandler.BinderStub) this).outer.listener;
                if (callback != null) {
                    CmdHandler handler = (CmdHandler) callback;
                    SkyCmdHeader header = ApiUtil.parcelFromBytes(headerBytes, SkyCmdHeader.CREATOR);
                    CmdPacket request = new CmdPacket(header, body);
                    // The request is handled synchronously here, outside CmdHandler's queue and
                    // priority order.
                    CmdPacket response = ((IpcClient) handler.router).handleRequest(request);
                    SkyCmdByte envelope = null;
                    if (response != null) {
                        byte[] rh = ApiUtil.parcelToBytes(response.header);
                        byte[] rb = new byte[0];
                        if (response.body != null) {
                            rb = response.body;
                        }
                        // Copies the header and the body into fresh arrays, so the envelope does
                        // not share the response's arrays.
                        ByteBuffer bhBuffer = ByteBuffer.allocate(rh.length);
                        bhBuffer.put(rh);
                        ByteBuffer bbBuffer = ByteBuffer.allocate(rb.length);
                        bbBuffer.put(rb);
                        bhBuffer.flip();
                        bbBuffer.flip();
                        envelope = new SkyCmdByte(bhBuffer.array(), bbBuffer.array());
                    }
                    if (envelope != null) {
                        replyBytes = ApiUtil.parcelToBytes(envelope);
                    }
                }
                reply.writeNoException();
                reply.writeByteArray(replyBytes);
                return true;
            } else {
                data.enforceInterface("com.obbetia.framework.skysdk.ipc.ICmdReceiver");
                // The sender id that onReceive stores for requests needing an ack, so the answer
                // can be routed back.
                int key = data.readInt();
                byte[] inMessage = data.createByteArray();
                byte[] inMessageBody = data.createByteArray();
                MessageDispatcher.Callback c = ((BroadcastIpcHandler.BinderStub) this).outer.listener;
                if (c != null) {
                    ((CmdHandler) c).onReceive(key, inMessage, inMessageBody);
                }
                // Only the exception status is written back; any answer travels later as a
                // separate delivered message.
                reply.writeNoException();
                return true;
            }
        }
    }
}

/*
 * Runs the client side of a command channel, with two directions of traffic. Outgoing calls go
 * through execCommand as one blocking binder call. Incoming messages arrive through onReceive:
 * replies are handed to the callback registered under their ack id, and requests are queued in
 * priority order. The CmdLoop thread polls that queue and hands each packet to a single-thread
 * executor, which asks the router, cast to IpcClient, to handle it. When the sender asked for an
 * ack, the executor delivers the response to the sender id kept in pendingIds. The queue,
 * pendingIds and callbacks are shared between onReceive's caller and the loop thread.
 */
package ipc.client;

import android.os.RemoteException;

import app.elraro.api.ApiUtil;
import app.text.StringUtils;
import ipc.client.cmd.ConnectorHolder;
import com.obbetia.framework.skysdk.schema.Priority;
import com.obbetia.framework.skysdk.schema.SkyCmdByte;
import com.obbetia.framework.skysdk.schema.SkyCmdHeader;

import java.nio.ByteBuffer;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicInteger;

public class CmdHandler implements MessageDispatcher.Callback {
    /**
     * Must be an IpcClient: onReceive ignores every message while this is null, and both CmdTask
     * and CmdReceiver cast it to IpcClient.
     */
    public CmdRouter router;
    /**
     * The shared BroadcastIpcHandler set up in the constructor; its sourceId is stamped on every
     * outgoing header.
     */
    public MessageDispatcher connector;
    public CmdLoop loop;
    /**
     * Keyed by the command id of a sent request that needs an ack; onReceive matches a reply's ack
     * id against these keys to find who waits for it.
     */
    public Hashtable<String, CmdCallback> callbacks;
    public CmdQueue queue;
    /**
     * Maps a queued request to the dispatcher id it came from, so CmdTask can address the ack
     * reply; CmdPacket does not override equals, so lookups match only the same instance.
     */
    public Hashtable<CmdPacket, Integer> pendingIds;

    public interface CmdCallback {

        void onResult(CmdPacket body);

    }

    public interface CmdRouter {

    }

    /**
     * The constructor only builds the executor and thread and sets running; the caller must start
     * thread.
     */
    public class CmdLoop implements Runnable {

        public ExecutorService executor;
        public Thread thread;
        public boolean running = false;

        public CmdLoop() {
            // Worker threads are named ipc-0, ipc-1 and so on from the counter; a single-thread
            // executor creates another one only if its worker dies.
            executor = Executors.newSingleThreadExecutor(new ThreadFactory() {
                public final AtomicInteger counter = new AtomicInteger(0);

                @Override
                public Thread newThread(Runnable r) {
                    Thread t = new Thread(r);
                    t.setName(StringUtils.newBuilder("ipc-").append(counter.getAndIncrement()).toString());
                    return t;
                }
            });
            thread = new Thread(this, "ipc-loop");
            running = true;
        }

        @Override
        public void run() {

            // Packets are handled one at a time: the loop waits up to five seconds for each task
            // before it polls again. A task that times out keeps running, so tasks submitted after
            // it wait behind it on the single worker.
            while (running) {
                try {
                    CmdPacket packet = queue.poll();
                    if (packet != null) {
                        Future<String> future = executor.submit(new CmdTask(packet));
                        String cmd = future.get(5, TimeUnit.SECONDS);
                        System.out.println("process cmd ==" + cmd);
                    } else {
                        // An empty queue is checked again every 50 ms rather than waited on.
                        Thread.sleep(50);
                    }
                } catch (InterruptedException ie) {
                    System.out.println("skycmdhandler bad news ! cmd handler on received catch interrupt exception!");
                    ie.printStackTrace();
                } catch (ExecutionException ee) {
                    System.out.println("skycmdhandler bad news ! cmd handler on received catch excution exception!");
                    ee.printStackTrace();
                } catch (TimeoutException te) {
                    System.out.println("skycmdhandler bad news ! cmd handler on received cmd time out!");
                    te.printStackTrace();
                }
            }
        }

        /**
         * Runs on the executor thread; the command name it returns is what the loop logs.
         */
        public class CmdTask implements Callable {

            public CmdPacket packet;

            public CmdTask(CmdPacket packet) {
                this.packet = packet;
            }

            @Override
            public Object call() {
                CmdPacket response = ((IpcClient) router).handleRequest(packet);
                // A reply is sent only when the request asked for an ack and the router gave a
                // response. Its ack id is the request's command id, which is the key onReceive
                // uses to find the waiting callback.
                if (packet.header.isNeedAck() && response != null) {
                    response.header.setAckId(packet.header.getCmdId());
                    // Taking the entry out keeps answered packets from staying in pendingIds;
                    // packets that need no ack were never added.
                    int senderId = pendingIds.remove(packet);
                    response.header.setSourceId(String.valueOf(connector.sourceId));
                    connector.deliver(senderId, ApiUtil.parcelToBytes(response.header), response.body);
                }
                return packet.header.getCmd().toString();
            }
        }
    }

    /**
     * Points the shared dispatcher's listener at this handler, so a later CmdHandler takes it
     * over. The loop thread starts at once, but router is not set here, so incoming messages are
     * ignored until a caller assigns it.
     */
    public CmdHandler(int sourceId) {
        MessageDispatcher dispatcher = BroadcastIpcHandler.getInstance();
        dispatcher.sourceId = sourceId;
        dispatcher.connectorHolder = IpcClient.connectorHolder;
        connector = dispatcher;
        dispatcher.listener = this;
        queue = new CmdQueue();
        pendingIds = new Hashtable<>();
        callbacks = new Hashtable<>();
        (loop = new CmdLoop()).thread.start();
    }

    // Sends the packet to the remote connector and waits for its reply.
    public CmdPacket execCommand(int id, CmdPacket packet) {
        SkyCmdHeader header = packet.header;
        // Stamps this side's source id before the header is serialized, so the receiver sees which
        // client sent it.
        header.setSourceId(String.valueOf(connector.sourceId));
        packet.header = header;
        MessageDispatcher dispatcher = connector;
        byte[] headerBytes = ApiUtil.parcelToBytes(header);
        byte[] body = packet.body;
        ConnectorHolder holder = dispatcher.connectorHolder;
        SkyCmdByte result;
        // With no holder or no bound connector, nothing is sent and the empty packet at the end is
        // returned.
        if (holder != null) {
            IpcConnector remote = holder.connector;
            if (remote != null) {
                try {
                    // A null body is sent as an empty array.
                    if (body == null) {
                        body = new byte[0];
                    }
                    byte[] reply;
                    if (remote != null) {
                        reply = remote.sendCommand(id, headerBytes, body);
                    } else {
                        reply = null;
                    }
                    // An empty reply means the remote had no response. Otherwise the reply is a
                    // parcelled SkyCmdByte carrying separate header and body bytes.
                    if (reply.length > 0) {
                        result = ApiUtil.parcelFromBytes(reply, SkyCmdByte.CREATOR);
                    } else {
                        result = null;
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                    result = null;
                }
            } else {
                result = null;
            }
        } else {
            result = null;
        }
        byte[] outBody;
        if (result != null) {
            ByteBuffer buffer = ByteBuffer.allocate(result.getOutBody().length);
            buffer.put(result.getOutBody());
            outBody = buffer.array();
        } else {
            outBody = null;
        }
        // A reply is returned only when its body is non-empty. A response with a header but no
        // body bytes is treated like no response at all.
        if (outBody != null && outBody.length > 0) {
            SkyCmdHeader outHeader = ApiUtil.parcelFromBytes(result.getOutHeader(), SkyCmdHeader.CREATOR);
            return new CmdPacket(outHeader, outBody);
        }
        // The fallback has a null body, so CmdService.execCommand returns null for it.
        return new CmdPacket(new SkyCmdHeader("", "", "", Priority.LOW, false, false), null);
    }

    /**
     * Called for each pushed message with the sender's id, a parcelled SkyCmdHeader and the body.
     * It never replies itself; CmdTask does that later for queued requests.
     */
    public void onReceive(int id, byte[] header, byte[] body) {
        SkyCmdHeader cmdHeader = ApiUtil.parcelFromBytes(header, SkyCmdHeader.CREATOR);
        //处理收到的消息。本地处理
        if (router != null) {
            // A non-empty ack id marks the answer to a command sent earlier. It goes straight to
            // the waiting callback and never enters the queue.
            if (cmdHeader.getAckId().length() > 0) {
                String ackId = cmdHeader.getAckId().toString();
                CmdCallback ackCallback = callbacks.get(ackId);
                CmdPacket packet = null;
                // An empty body becomes null, so handlers see one form for no payload.
                if (body != null && body.length > 0) {
                    packet = new CmdPacket(cmdHeader, body);
                } else {
                    packet = new CmdPacket(cmdHeader, null);
                }
                // An answer with no registered callback is dropped; the callback entry is read but
                // not removed.
                if (ackCallback != null) {
                    ackCallback.onResult(packet);
                }

            } else {
                CmdPacket packet = null;
                if (body != null && body.length > 0) {
                    packet = new CmdPacket(cmdHeader, body);
                } else {
                    packet = new CmdPacket(cmdHeader, null);
                }

                // For an override request, each queued packet is compared with this command as a
                // string, and matches are removed before the new packet is inserted.
                if (cmdHeader.isOverride()) {
                    String cmd = cmdHeader.getCmd().toString();
                    // CmdQueue.poll is a synchronized method and locks on the same object, so the
                    // loop cannot poll while the list is being changed.
                    synchronized (queue) {
                        Iterator<CmdPacket> iterator = queue.packets.iterator();
                        while (iterator.hasNext()) {
                            if (iterator.next().header.getCmd().equals(cmd)) {
                                iterator.remove();
                            }
                        }
                    }

                }

                if (cmdHeader.isNeedAck()) {
                    // The packet instance itself is the key; CmdTask later removes it using that
                    // same instance.
                    pendingIds.put(packet, id);
                }
                int inserted = 0;

                synchronized (queue) {
                    if (queue.packets.size() != 0) {

                        // Keeps the queue ordered by Priority ordinal, lowest first. The new
                        // packet goes before the first queued packet with a higher ordinal, so
                        // equal priorities keep arrival order. Example: ordinals [0, 2, 2] plus a
                        // new 1 insert at index 1, giving [0, 1, 2, 2].
                        for (int index = 0; index < queue.packets.size(); index++) {
                            boolean needInsert = false;

                            // An override packet that meets a queued one with the same command
                            // replaces it at that index.
                            if (packet.header.isOverride() && packet.header.getCmd().equals(queue.packets.get(index).header.getCmd())) {
                                queue.packets.remove(index);
                                needInsert = true;
                            } else {
                                needInsert = packet.header.getPriority().ordinal() < queue.packets.get(index).header.getPriority()
                                        .ordinal();
                            }

                            if (needInsert) {
                                queue.packets.add(index, packet);
                                inserted = 1;
                                break;
                            }
                        }

                        // No queued packet ranked after it, so the packet goes to the tail.
                        if (inserted == 0) {
                            queue.packets.addLast(packet);
                        }

                    } else {
                        queue.packets.add(packet);
                    }
                }

            }
        }


    }


}

/*
 * Holds pending incoming packets in order; poll returns the head, or null when empty.
 */
package ipc.client;

import java.util.LinkedList;

public class CmdQueue {

    public LinkedList<CmdPacket> packets = new LinkedList<>();

    public synchronized CmdPacket poll() {
        if (packets.size() > 0) {
            return packets.poll();
        } else {
            return null;
        }
    }

}

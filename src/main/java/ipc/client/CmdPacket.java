/*
 * Holds one command as its parsed header and raw body bytes.
 */
package ipc.client;

import com.obbetia.framework.skysdk.schema.SkyCmdHeader;

public class CmdPacket {
    public byte[] body;
    public SkyCmdHeader header;

    public CmdPacket(SkyCmdHeader header, byte[] body) {
        this.header = header;
        this.body = body;
    }
}

/*
 * Sends a virtual key press to another service over the command IPC. The key's toString text
 * becomes the byte payload of a CMD_KEY_INPUT command, sent through SystemApi's shared handler as
 * the connector. The singleton is created lazily on the first getInstance call.
 */
package app.exec;

import android.util.Log;

import app.system.SystemApi;
import app.text.StringUtils;

import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.virtualinput.ObbetiaKeyMap;

import java.net.URISyntaxException;

import ipc.client.CmdService;

public class VirtualKeySender {
    public static VirtualKeySender instance;

    public static VirtualKeySender getInstance() {
        if (instance == null) {
            synchronized (VirtualKeySender.class) {
                if (instance == null) {
                    instance = new VirtualKeySender();
                }
            }
        }
        return instance;
    }

    public void sendKey(ObbetiaKeyMap.ObbetiaKey key) {
        // The payload is the key's toString text, encoded in the platform default charset.
        byte[] bytes = key.toString().getBytes();

        SkyCmdURI uri = null;
        try {
            uri= new SkyCmdURI("elraro://com.elraro.de/com.elraro.de.DEService?cmd=CMD_KEY_INPUT");
        } catch (URISyntaxException e) {
            Log.e("SAL-Ccos-VILow7", StringUtils.newBuilder("URISyntaxException e=")
                    .append(e.getMessage()).toString());
        } catch (SkyCmdURI.SkyCmdPathErrorException e) {
            Log.e("SAL-Ccos-VILow7", StringUtils.newBuilder("SkyCmdPathErrorException e=")
                    .append(e.getMessage()).toString());
        }

        // Building the URI can fail with either exception. Both are logged and leave uri null, so
        // no command is sent.
        if (uri == null) {
            Log.e("SAL-Ccos-VILow7", "execCmd uri is null");
            return;
        }
        // The first call to SystemApi.getInstance() also runs SystemApi's constructor, which
        // registers its handler with CmdService. The reply bytes from execCommand are discarded.
        CmdService.execCommand(SystemApi.getInstance().handler, uri, bytes);
    }
}

package ipc.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import app.elraro.api.ApiUtil;

import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.schema.Priority;
import com.obbetia.framework.skysdk.schema.SkyCmdByte;
import com.obbetia.framework.skysdk.schema.SkyCmdHeader;
import com.obbetia.tvos.ipcservice.SkyIPCConnector;

import ipc.client.cmd.CmdRegistry;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CmdServiceTest {
    private Application app;
    private SkyIPCConnector platform;
    private final Listener a = new Listener("test.A");
    private final Listener b = new Listener("test.B");

    @Before
    public void bindPlatform() {
        app = RuntimeEnvironment.getApplication();
        // CmdService, IpcClient and BroadcastIpcHandler keep static state; resetting it makes init
        // bind afresh for each test.
        CmdService.initialized = false;
        CmdService.cmdRegistry = new CmdRegistry();
        IpcClient.instance = null;
        IpcClient.connectorHolder.connector = null;
        BroadcastIpcHandler.instance = null;
        platform = new SkyIPCConnector(app.getCacheDir());
        PackageInfo ipc = new PackageInfo();
        ipc.packageName = "com.elraro.ipc";
        // Installing the package and mapping its service component routes the bind made by init to
        // platform.
        shadowOf(app.getPackageManager()).installPackage(ipc);
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.elraro.ipc", "com.obbetia.tvos.ipcservice.SkyIPCService"), platform);
        CmdService.init(app);
        // The service connection arrives on the main looper; idling completes the bind before any
        // test runs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void commandsReachThePlatformAndAcksComeBack() throws Exception {
        assertTrue(IpcClient.connectorHolder.isConnected());
        // Init registered a receiver for this app under the id the platform assigned to its
        // package.
        assertTrue(platform.receivers.containsKey(platform.ids.get(app.getPackageName())));
        CmdService.addListener(a);
        // A listener added after connecting gets onConnected at once.
        assertTrue(a.connected);

        // execCommand waits for the platform and returns its reply bytes.
        byte[] reply = CmdService.execCommand(a, new SkyCmdURI(SkyIPCConnector.SYSTEM_SERVICE + "?cmd=TC_SYSTEM_CMD_IS_SUPPORT_SCREENSHOT"), null);
        assertEquals("true", new String(reply));

        // needack=true makes the platform send an ack, which reaches onCommand as "ack
        // CMD_KEY_INPUT".
        CmdService.sendCommand(a, new SkyCmdURI("elraro://com.elraro.de/com.elraro.de.DEService?cmd=CMD_KEY_INPUT&needack=true"), "SKY_KEY_BACK".getBytes());
        assertEquals("ack CMD_KEY_INPUT", a.got.poll());
        assertEquals("[SKY_KEY_BACK]", platform.keys.toString());
    }

    @Test
    public void pushedCommandsReachTheListenerOfTheirClass() throws Exception {
        CmdService.addListener(a);
        CmdService.addListener(b);
        String to = "elraro://" + app.getPackageName();

        // binder: posted (handled on the ipc-loop thread) and handled inline with a reply
        platform.push(SkyIPCConnector.SYSTEM_SERVICE, to + "/test.A?cmd=POSTED", "1".getBytes(), 1);
        // Priority 1 posts the command, so it lands on another thread; hence the 5 s wait.
        assertEquals("POSTED 1", a.got.poll(5, TimeUnit.SECONDS));
        byte[] reply = platform.push(SkyIPCConnector.SYSTEM_SERVICE, to + "/test.B?cmd=SENT", "2".getBytes(), 2);
        // push returns the reply as a parceled SkyCmdByte whose out body is invoke's "ok".
        assertEquals("ok", new String(ApiUtil.parcelFromBytes(reply, SkyCmdByte.CREATOR).getOutBody()));
        assertEquals("SENT 2", b.got.poll());
        // Dispatch goes by the class name in the URI path, so only test.B got "SENT".
        assertNull(a.got.poll());

        // broadcast to every listener, from a sender holding the permission the receiver requires
        assertTrue(shadowOf(app).getRegisteredReceivers().stream().anyMatch(w ->
                w.broadcastReceiver == BroadcastIpcHandler.receiver && BroadcastIpcHandler.PERMISSION.equals(w.broadcastPermission)));
        // Without this grant the broadcast does not reach the permission-guarded receiver.
        shadowOf(app).grantPermissions(BroadcastIpcHandler.PERMISSION);
        Intent intent = new Intent("com.obbetia.elraro.servicebroadcast");
        intent.putExtra("source", 1);
        // The header travels as parceled bytes; the body goes separately as "cmdbody".
        intent.putExtra("cmdheader", ApiUtil.parcelToBytes(new SkyCmdHeader(SkyIPCConnector.SYSTEM_SERVICE,
                "elraro://com.skytvos.servicebroadcast/broadcast?cmd=ALL", "ALL", Priority.MAX, false, false)));
        intent.putExtra("cmdbody", "3".getBytes());
        app.sendBroadcast(intent);
        // Broadcast delivery runs on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ALL 3", a.got.poll(5, TimeUnit.SECONDS));
        assertEquals("ALL 3", b.got.poll(5, TimeUnit.SECONDS));
    }

    static class Listener implements CmdService.CmdConnectorListener {
        final String name;
        final BlockingQueue<String> got = new LinkedBlockingQueue<>();
        boolean connected;

        Listener(String name) {
            this.name = name;
        }

        public String getCmdClassName() {
            return name;
        }

        public void onConnected() {
            connected = true;
        }

        /**
         * onCommand records acks; invoke records each command with its body and answers "ok".
         */
        public void onCommand(String from, String cmd, byte[] params) {
            got.add("ack " + cmd);
        }

        public byte[] invoke(String from, String cmd, byte[] params) {
            got.add(cmd + " " + new String(params));
            return "ok".getBytes();
        }
    }
}

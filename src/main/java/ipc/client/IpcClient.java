/*
 * Connects the app to the IPC service and routes commands between the service and locally
 * registered listeners. init creates the single client and picks its source name. initialize then
 * either posts the ServiceBinder watchdog to bind, or, when the service package is absent, calls
 * onServiceConnected directly with no binder. On connection the connector goes into the shared
 * ConnectorHolder, and a CmdHandler bridge is built with the service-assigned source id and this
 * client as router. The BroadcastIpcHandler stub is then registered, and live registry listeners
 * are notified. Incoming requests are broadcast to all listeners or dispatched to the one whose
 * class name matches the target URI.
 */
package ipc.client;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.ddm.DdmHandleAppName;
import android.os.Build;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import app.elraro.api.ApiUtil;
import app.text.StringUtils;
import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.obbetia.framework.skysdk.schema.Priority;
import com.obbetia.framework.skysdk.schema.SkyCmdHeader;
import ipc.client.cmd.CmdRegistry;
import ipc.client.cmd.ConnectorHolder;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;

/**
 * The IPCClient to offer a convenient way to use IPC service.
 *
 */
public class IpcClient implements CmdHandler.CmdCallback , CmdHandler.CmdRouter  {

    /**
     * Read without null checks in onServiceConnected and in every dispatch. It must be assigned
     * before init, because initialize may call onServiceConnected synchronously.
     */
    public static CmdRegistry receiverRegistry;
    /**
     * Starts at MIN and switches to MAX for good once a request arrives whose from URI has a b()
     * part containing "com.elraro". Being static, it then applies to every later reply.
     */
    public static Priority priority = Priority.MIN;
    public ServiceBinder binder;

    public CmdHandler bridge = null;
    /**
     * Shared with the dispatchers; a null connector means no usable service connection.
     */
    public static ConnectorHolder connectorHolder = new ConnectorHolder();

    public static IpcClient instance;
    public String appName = null;

    /**
     * Called when the connection with the service has been
     * connected. There both cmd and ipcConnector and command bridge has been initialized
     */
    public ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Marking the watchdog connected and removing its pending posts stops further bind
            // attempts and timeouts.
            ServiceBinder.WatchdogTask watchdog = binder.watchdog;
            watchdog.connected = true;
            watchdog.handler.removeCallbacks(watchdog);
            // service is null when initialize reports a connection because the service package is
            // missing; the connector is then left untouched, but listeners are still notified
            // below.
            if (service != null) {
                // A binder in the same process returns its local object; otherwise calls go
                // through a proxy.
                IInterface iface = service.queryLocalInterface("com.obbetia.framework.skysdk.ipc.IIPCConnector");
                if (iface != null && iface instanceof IpcConnector) {
                    connectorHolder.connector = (IpcConnector) iface;
                } else {
                    connectorHolder.connector = new IpcConnector.Stub.Proxy(service);
                }
                try {
                    // The value returned by getState is used as this client's source id for the
                    // bridge and for registration.
                    int sourceId = connectorHolder.connector.getState();
                    bridge = new CmdHandler(sourceId);
                    bridge.router = IpcClient.this;
                    Log.d("EduHome", "CCIPC _ **** call addReceiver : " + BroadcastIpcHandler.getInstance().binderStub + ", transportid=" + sourceId);
                    String sourceName = getSourceName();
                    BroadcastIpcHandler.BinderStub stub = BroadcastIpcHandler.getInstance().binderStub;
                    IpcConnector connector = connectorHolder.connector;
                    if (connector != null) {
                        // Registers the stub under the source id and name, so the service can
                        // route commands back to this process.
                        connector.registerListener(sourceId, sourceName, stub);
                    }
                } catch (RemoteException e  ) {
                    Log.e("ELRARO", StringUtils.newBuilder("bind service throws  RemoteException ").append(e.getMessage()).toString());
                    e.printStackTrace();
                }
            }
            receiverRegistry.connected = true;
            // Listeners whose weak references were cleared are skipped.
            for (String key : receiverRegistry.listeners.keySet()) {
                WeakReference<CmdService.CmdConnectorListener> reference = receiverRegistry.listeners.get(key);
                if (reference != null) {
                    CmdService.CmdConnectorListener listener = reference.get();
                    if (listener != null) {
                        listener.onConnected();
                    }
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            try {
                // Unregistering and clearing the connector happen only when the holder reports a
                // connection and a bridge exists; otherwise the connector is left as it was.
                if (connectorHolder.isConnected()) {
                    if (bridge != null) {
                        int sourceId = bridge.connector.sourceId;
                        IpcConnector connector = connectorHolder.connector;
                        if (connector != null) {
                            connector.unregisterListener(sourceId);
                        }
                        connectorHolder.connector = null;
                    }
                }
            } catch (RemoteException e) {
                // The connector is cleared even on failure, so later deliver calls are dropped
                // instead of reaching a dead binder.
                e.printStackTrace();
                connectorHolder.connector = null;
            }
        }
    };

    /**
     * Constructor, should call once
     * @param appContext App's context
     */
    public IpcClient(Context appContext, String appname) {
        ApiUtil.context = appContext.getApplicationContext();
        appName = appname;
    }

    /**
     * Only the first call creates and initializes the client; later calls do nothing.
     */
    static public void init(Context appContext) {
        // On API 30 and above the source name is always the package name. Older versions read the
        // DDM app name through reflection.
        if (Build.VERSION.SDK_INT >= 30) {
            if (instance == null) {
                instance = new IpcClient(appContext,null);
                instance.initialize(null);
            }
        } else {
            if (instance == null) {

                String ddmAppName = null;
                // Reflection failures are only printed, leaving the name null so the package name
                // is used.
                try {
                    ddmAppName = (String) DdmHandleAppName.class.getMethod("getAppName").invoke(null);
                } catch (NoSuchMethodException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                } catch (InvocationTargetException e) {
                    e.printStackTrace();
                } catch (ClassCastException e) {
                    e.printStackTrace();
                }

                if (!TextUtils.isEmpty(ddmAppName)) {
                    String packageName = appContext.getPackageName();
                    // The DDM name becomes the source name only when it differs from the package
                    // name, for example one with a ":remote" suffix.
                    if (!packageName.equals(ddmAppName)) {
                        instance = new IpcClient(appContext, ddmAppName);
                    } else {
                        instance = new IpcClient(appContext, null);
                    }
                } else {
                    instance = new IpcClient(appContext, null);
                }
                instance.initialize(null);
            }
        }
    }

    public final void initialize(String customPackage) {
        ServiceBinder serviceBinder = new ServiceBinder(ApiUtil.context);
        binder = serviceBinder;
        // the custom service package is always cleared here
        serviceBinder.customPackage = null;
        if (!TextUtils.isEmpty(null)) {
            PackageManager packageManager = serviceBinder.context.getApplicationContext().getPackageManager();
            boolean installed = false;
            try {
                if (packageManager.getPackageInfo((String) null, 0) != null) {
                    installed = true;
                }
            } catch (PackageManager.NameNotFoundException e) {}
            serviceBinder.available = installed;
        }
        // The connection must be set on the binder before the watchdog runs, because bindService
        // passes it.
        ServiceBinder target = binder;
        ServiceConnection serviceConnection = this.connection;
        target.connection = serviceConnection;
        // Without an installed service, the client reports itself connected at once with no
        // binder, so listeners are not left waiting.
        if (!target.available) {
            if (serviceConnection != null) {
                serviceConnection.onServiceConnected(null, null);
            }
        } else {
            ServiceBinder.WatchdogTask watchdog = target.watchdog;
            // The first bind attempt runs later on the main looper, not inside this call.
            watchdog.handler.post(watchdog);
        }
    }

    public final String buildUri(CmdService.CmdConnectorListener listener) {
        return null == listener ? StringUtils.newBuilder("elraro://").append(this.getSourceName()).append("/").append("global-ipc-receiver").toString()
                : StringUtils.newBuilder("elraro://").append(this.getSourceName()).append("/").append(listener.getCmdClassName()).toString();
    }

    public final String getSourceName() {
        if(appName != null) return  appName;
        return  ApiUtil.context.getPackageName();
    }



    /**
     * Returns null for a null packet, a broadcast or an unparsable URI. Otherwise it returns a
     * reply addressed back to the sender, whose body is null when no listener matched.
     */
    public CmdPacket handleRequest(CmdPacket packet) {
        if (null != packet) {
            String from = packet.header.getFrom().toString();
            String uri = packet.header.getTo().toString();

            try {
                SkyCmdURI toUri = new SkyCmdURI(uri);
                // A broadcast target has b() equal to "com.skytvos.servicebroadcast" and c() equal
                // to "broadcast"; a() is passed as the command.
                if ("com.skytvos.servicebroadcast".equals(toUri.b()) && "broadcast".equals(toUri.c())) {
                    this.broadcastToReceivers(from, toUri.a(), packet.body);
                    return null;
                } else {
                    String receiverClass = toUri.c();
                    byte[] result = this.dispatchToReceiver(receiverClass, from, toUri.a(), packet.body);
                    if (new SkyCmdURI(from).b().contains("com.elraro")) {
                        priority = Priority.MAX;
                    }

                    // The reply names this client's source name and the target class as sender, so
                    // an answer to it routes back to the same listener.
                    String sender = "elraro://" + this.getSourceName() + "/" + receiverClass;
                    SkyCmdHeader header = new SkyCmdHeader(sender, from, toUri.a(), priority, false, false);
                    return new CmdPacket(header, result);
                }

            } catch (URISyntaxException e) {
                e.printStackTrace();
            } catch (SkyCmdURI.SkyCmdPathErrorException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * The first live listener whose class name matches answers; with duplicate names the map's
     * iteration order decides which one. The "global-ipc-receiver" target never matches and yields
     * null.
     */
    public final byte[] dispatchToReceiver(String targetClazz, String senderId, String cmd, byte[] params) {
        CmdRegistry registry = receiverRegistry;
        if (!"global-ipc-receiver".equals(targetClazz)) {
            for (String key : registry.listeners.keySet()) {
                WeakReference<CmdService.CmdConnectorListener> reference = registry.listeners.get(key);
                if (reference != null) {
                    CmdService.CmdConnectorListener listener = reference.get();
                    if (listener != null && listener.getCmdClassName().equals(targetClazz)) {
                        return listener.invoke(senderId, cmd, params);
                    }
                }
            }
        }
        return null;
    }

    /**
     * Uses the same matching as dispatchToReceiver but calls the one-way onCommand, and stops at
     * the first match.
     */
    public final void sendToReceiver(String targetClazz, String senderId, String cmd, byte[] params) {
        CmdRegistry registry = receiverRegistry;
        if (!"global-ipc-receiver".equals(targetClazz)) {
            for (String key : registry.listeners.keySet()) {
                WeakReference<CmdService.CmdConnectorListener> reference = registry.listeners.get(key);
                if (reference != null) {
                    CmdService.CmdConnectorListener listener = reference.get();
                    if (listener != null && listener.getCmdClassName().equals(targetClazz)) {
                        listener.onCommand(senderId, cmd, params);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Every live listener is invoked with the same arguments, and their return values are
     * discarded.
     */
    public final void broadcastToReceivers(String configer, String cmd, byte[] result) {
        CmdRegistry registry = receiverRegistry;
        for (String key : registry.listeners.keySet()) {
            WeakReference<CmdService.CmdConnectorListener> reference = registry.listeners.get(key);
            if (reference != null) {
                CmdService.CmdConnectorListener listener = reference.get();
                if (listener != null) {
                    listener.invoke(configer, cmd, result);
                }
            }
        }
    }

    /**
     * Routes a reply to the listener named by c() of its target URI, using the header's cmd. Parse
     * errors are printed and the reply is dropped.
     */
    @Override
    public void onResult(CmdPacket packet) {
        String from = packet.header.getFrom().toString();
        String uri = packet.header.getTo().toString();

        try {
            SkyCmdURI toUri = new SkyCmdURI(uri);
            this.sendToReceiver(toUri.c(), from, packet.header.getCmd().toString(), packet.body);
        } catch (URISyntaxException e) {
            e.printStackTrace();
        } catch (SkyCmdURI.SkyCmdPathErrorException e) {
            e.printStackTrace();
        }

    }
}

package com.obbetia.tvos.ipcservice;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.elraro.net.data.SkyWifiAPItem;
import com.elraro.system.data.ScreenshotRetData;
import com.elraro.system.data.TCRangeSetData;
import com.elraro.system.define.TCSystemConfigDefs;
import com.obbetia.framework.skysdk.schema.Priority;
import com.obbetia.framework.skysdk.schema.SkyCmdByte;
import com.obbetia.framework.skysdk.schema.SkyCmdHeader;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Stand-in for the vendor TV platform's IPC connector service: the binder that
 * com.elraro.ipc/com.obbetia.tvos.ipcservice.SkyIPCService hands out (IIPCConnector codes 1-6),
 * together with the platform services apps reach through it: com.elraro.system's SystemService
 * (screenshot, Wi-Fi scan and connect, config values) and com.elraro.de's DEService (key input).
 * A plain Binder that attaches no interface, so a client goes through its own proxy and
 * marshalling.
 */
public class SkyIPCConnector extends Binder {

    public static final String CONNECTOR = "com.obbetia.framework.skysdk.ipc.IIPCConnector";
    public static final String RECEIVER = "com.obbetia.framework.skysdk.ipc.ICmdReceiver";
    public static final String SYSTEM_SERVICE = "elraro://com.elraro.system/com.elraro.system.SystemService";

    /** Ids of the packages the connector knows, handed out by getState and lookupId. */
    public final Map<String, Integer> ids = new ConcurrentHashMap<>();
    /** The command receivers clients registered, by client id. */
    public final Map<Integer, IBinder> receivers = new ConcurrentHashMap<>();
    /** Every command that reached a platform service, as package/cmd. */
    public final List<String> commands = new CopyOnWriteArrayList<>();
    /** Keys injected through the DE service. */
    public final List<String> keys = new CopyOnWriteArrayList<>();
    /** The access points a Wi-Fi scan finds, and the item of the last connect request. */
    public final List<SkyWifiAPItem> accessPoints = new CopyOnWriteArrayList<>();
    public Object connectedAp;
    /** The system service's config values by name (one store with the provider stand-in's when both run). */
    public Map<String, Object> config = new ConcurrentHashMap<>();
    /** The screen the platform shows and the folder its screenshots go to. */
    public int screenWidth = 1920;
    public int screenHeight = 1080;
    public final File screenshotDir;
    private final AtomicInteger nextId = new AtomicInteger(1);

    public SkyIPCConnector(File screenshotDir) {
        this.screenshotDir = screenshotDir;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (code < 1 || code > 6) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(CONNECTOR);
        if (code == 1) {
            // getState: a client learns the id it registers under
            int id = nextId.getAndIncrement();
            reply.writeNoException();
            reply.writeInt(id);
        } else if (code == 2 || code == 3) {
            // postCommand / sendCommand to the platform service the header's to-URI names
            data.readInt();
            byte[] out = serve(unmarshall(data.createByteArray()), data.createByteArray(), code == 3);
            reply.writeNoException();
            if (code == 3) {
                reply.writeByteArray(out);
            }
        } else if (code == 4) {
            int id = data.readInt();
            ids.put(data.readString(), id);
            receivers.put(id, data.readStrongBinder());
            reply.writeNoException();
        } else if (code == 5) {
            int id = lookupId(data.readString());
            reply.writeNoException();
            reply.writeInt(id);
        } else {
            receivers.remove(data.readInt());
            reply.writeNoException();
        }
        return true;
    }

    public int lookupId(String packageName) {
        return ids.computeIfAbsent(packageName, name -> nextId.getAndIncrement());
    }

    /**
     * Sends a command from a platform service to the client whose package the to-URI names: code 1
     * posts it, code 2 waits for the client's reply and returns it.
     */
    public byte[] push(String from, String to, byte[] body, int code) throws RemoteException {
        return deliver(new SkyCmdHeader(from, to, Uri.parse(to).getQueryParameter("cmd"), Priority.MAX, false, false), body, code);
    }

    private byte[] deliver(SkyCmdHeader header, byte[] body, int code) throws RemoteException {
        IBinder receiver = receivers.get(lookupId(Uri.parse(header.getTo()).getAuthority()));
        if (receiver == null) {
            return null;
        }
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(RECEIVER);
            data.writeInt(lookupId(Uri.parse(header.getFrom()).getAuthority()));
            data.writeByteArray(marshall(header));
            data.writeByteArray(body == null ? new byte[0] : body);
            receiver.transact(code, data, reply, 0);
            reply.readException();
            return code == 2 ? reply.createByteArray() : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    private byte[] serve(SkyCmdHeader header, byte[] body, boolean sync) throws RemoteException {
        String cmd = header.getCmd();
        commands.add(Uri.parse(header.getTo()).getAuthority() + "/" + cmd);
        byte[] result = new byte[0];
        if ("CMD_KEY_INPUT".equals(cmd)) {
            keys.add(new String(body));
        } else if ("TC_SYSTEM_CMD_IS_SUPPORT_SCREENSHOT".equals(cmd)) {
            result = "true".getBytes();
        } else if ("TC_SYSTEM_CMD_GET_SCREENSHOT_CUSTOM_SIZE".equals(cmd)) {
            // shoots the whole screen whatever size was asked, and says so
            File file = new File(screenshotDir, "screenshot.jpg");
            try (FileOutputStream os = new FileOutputStream(file)) {
                Bitmap.createBitmap(screenWidth, screenHeight, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, os);
            } catch (IOException e) {
                file = null;
            }
            ScreenshotRetData ret = file == null ? null : new ScreenshotRetData(screenWidth, screenHeight, file.getPath(),
                    TCSystemConfigDefs.ScreenshotEvent.EVENT_SCREENSHOT_SUCC_BUT_NOT_SUPPORT_CUSTOM_SIZE);
            push(SYSTEM_SERVICE, header.getFrom() + "?cmd=" + cmd, serialize(ret), 2);
        } else if ("TC_NETWORK_CMD_WIFI_START_SCAN_WIFI_INFO_LIST".equals(cmd)) {
            ArrayList<String> list = new ArrayList<>();
            for (SkyWifiAPItem item : accessPoints) {
                list.add(item.toString());
            }
            push(SYSTEM_SERVICE, header.getFrom() + "?cmd=" + cmd, serialize(list), 2);
        } else if ("TC_SYSTEM_CMD_SET_CONFIG".equals(cmd)) {
            // a range value (the volume) is kept as the decimal text the provider hands out
            Object data = deserialize(body);
            if (data instanceof TCRangeSetData) {
                config.put(((TCRangeSetData) data).getName(), String.valueOf(((TCRangeSetData) data).getCurrent()));
            }
        } else if (cmd.startsWith("TC_NETWORK_CMD_WIFI_CONNECT_BY_")) {
            connectedAp = deserialize(body);
            result = "true".getBytes();
        }
        SkyCmdHeader answer = new SkyCmdHeader(header.getTo(), header.getFrom(), cmd, header.getPriority(), false, false);
        answer.setAckId(header.getCmdId());
        if (sync) {
            return marshall(new SkyCmdByte(marshall(answer), result));
        }
        if (header.isNeedAck()) {
            deliver(answer, result, 1);
        }
        return null;
    }

    private static byte[] marshall(Parcelable parcelable) {
        Parcel parcel = Parcel.obtain();
        try {
            parcelable.writeToParcel(parcel, 0);
            return parcel.marshall();
        } finally {
            parcel.recycle();
        }
    }

    private static SkyCmdHeader unmarshall(byte[] bytes) {
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            return SkyCmdHeader.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    private static byte[] serialize(Object object) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream os = new ObjectOutputStream(bytes)) {
            os.writeObject(object);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }

    private static Object deserialize(byte[] bytes) {
        try (ObjectInputStream is = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
            return is.readObject();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}

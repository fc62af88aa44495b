// Stand-in for the vendor TV platform's system service, as the ContentProvider of authority
// com.elraro.provider that app.elraro.api.ApiUtil calls. Its core is a key->value store: a call
// that carries a value keeps it under the name the code sends, a call without one gets back what
// was kept. answer() holds the few answers the platform computes; add a case there for another.
package com.elraro.provider;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.elraro.net.data.SkyWifiAPStaticItem;
import com.obbetia.framework.skysdk.util.SkyData;
import com.elraro.system.data.ScreenshotData;
import com.elraro.system.data.ScreenshotRetData;
import com.elraro.system.define.TCSystemConfigDefs;

import java.io.File;
import java.io.FileOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.elraro.api.ApiUtil;
import platform.tianci.api.callback.CallbackRegistry;
import platform.tianci.api.system.TcSystemHelper;
import vendor.system.core.api.SystemApi;

public class PlatformProvider extends ContentProvider {

    // what the platform holds, by command/config/env name or "class/method"
    public final Map<String, Object> values = new ConcurrentHashMap<>();

    @Override
    public Bundle call(String method, String arg, Bundle extras) {
        Bundle param = extras == null ? null : extras.getBundle("param");
        String key;
        Object value;
        int retType;
        if ("METHOD_SYSTEM_IPC_SET_GET".equals(method)) {
            // ApiUtil.executeSystemCmd: arg is the name, the caller's bundle (with method_set and
            // its own "param") sits under "param"
            key = arg;
            value = param == null ? null : param.get("param");
            retType = param == null ? -1 : param.getInt("ret_type", -1);
        } else {
            // ApiUtil.packCall + getData/setData: method is the class, arg the
            // method; the caller's bundle sits under "param" next to method_set
            key = method + "/" + arg;
            value = param;
            if (param != null && param.size() == 1) {
                value = param.get(param.keySet().iterator().next());
            }
            retType = -1;
        }
        Object ret;
        if (value != null) {
            values.put(key, value);
            ret = Boolean.TRUE;
        } else {
            ret = values.get(key);
        }
        ret = answer(key, value, ret);
        Bundle out = new Bundle();
        putRet(out, retType, ret);
        return out;
    }

    // the answers the platform computes from what it holds
    Object answer(String key, Object value, Object ret) {
        switch (key) {
            case "TC_NETWORK_CMD_WIFI_CONNECT_BY_DHCP_NOT_HIDDENSSID":
                values.put("TC_NETWORK_CMD_WIFI_GET_CURRENT_CONNECTED_AP_INFO", value);
                break;
            case "TC_NETWORK_CMD_WIFI_CONNECT_BY_STATIC_NOT_HIDDENSSID":
                SkyWifiAPStaticItem item = (SkyWifiAPStaticItem) ApiUtil.deserializeObject((byte[]) value);
                values.put("TC_NETWORK_CMD_WIFI_GET_CURRENT_CONNECTED_AP_INFO", ApiUtil.serializeObject(item.wifiAPItem));
                break;
            case "TC_SYSTEM_CMD_GET_SCREENSHOT_WITH_UI":
                // a shot of the asked size goes to the callbacks waiting for it
                ScreenshotData size = (ScreenshotData) ApiUtil.deserializeObject((byte[]) value);
                File shot = new File(getContext().getCacheDir(), "screenshot.jpg");
                try (FileOutputStream out = new FileOutputStream(shot)) {
                    Bitmap.createBitmap(size.width, size.height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    CallbackRegistry.deliver(TcSystemHelper.getInstance(getContext()).serviceClient.callbackRegistry.callbacks, key,
                            new ScreenshotRetData(size.width, size.height, shot.getPath(), TCSystemConfigDefs.ScreenshotEvent.EVENT_SCREENSHOT_SUCC));
                } catch (Exception e) {
                    ret = Boolean.FALSE;
                }
                break;
            case "TC_NETWORK_CMD_WIFI_START_SCAN_WIFI_INFO_LIST":
                // the access points in range (kept under the command's name) go to the callbacks
                // waiting for the scan
                try {
                    CallbackRegistry.deliver(SystemApi.create(getContext()).callbackManager.callbacks, key,
                            ret == null ? new ArrayList<>() : ret);
                    ret = Boolean.TRUE;
                } catch (Exception e) {
                    ret = Boolean.FALSE;
                }
                break;
            case "TVNAME":
                // a new name is told to every app
                if (value != null) {
                    getContext().sendBroadcast(new Intent("TVNAME_CHANGE").putExtra("tvname", new String((byte[]) value)));
                }
                break;
            case "SYSTEM_CMD_SET_VOLUME":
                values.put("SKY_CFG_TV_VOLUME", new SkyData((byte[]) value).getString("volume"));
                break;
            case "COMMON/ptzCamera":
                // with a PTZ camera (the device fact "ptz_camera") a PTZ command is carried out (0),
                // else refused (-1); asking without one says whether there is one
                boolean ptz = Boolean.TRUE.equals(values.get("ptz_camera"));
                return value != null ? (Object) (ptz ? 0 : -1) : ptz;
            default:
                break;
        }
        return ret;
    }

    // "ret" in the form the caller's ret_type asks for: 0 int, 2 boolean, 4 and 6 bytes
    static void putRet(Bundle out, int retType, Object ret) {
        if (ret == null) {
            return;
        }
        String text = ret instanceof byte[] ? new String((byte[]) ret) : String.valueOf(ret);
        if (retType == 0) {
            try {
                out.putInt("ret", ret instanceof Integer ? (Integer) ret : Integer.parseInt(text.trim()));
            } catch (NumberFormatException e) {
                // not a number: no "ret", as for an unknown name
            }
        } else if (retType == 2) {
            out.putBoolean("ret", ret instanceof Boolean ? (Boolean) ret : Boolean.parseBoolean(text));
        } else if (retType == 4 || retType == 6) {
            out.putByteArray("ret", ret instanceof byte[] ? (byte[]) ret : text.getBytes());
        } else if (ret instanceof Integer) {
            out.putInt("ret", (Integer) ret);
        } else if (ret instanceof Boolean) {
            out.putBoolean("ret", (Boolean) ret);
        } else if (ret instanceof byte[]) {
            out.putByteArray("ret", (byte[]) ret);
        } else if (ret instanceof int[]) {
            out.putIntArray("ret", (int[]) ret);
        } else if (ret instanceof String[]) {
            out.putStringArray("ret", (String[]) ret);
        } else if (ret instanceof String) {
            out.putString("ret", (String) ret);
        } else if (ret instanceof Serializable) {
            out.putSerializable("ret", (Serializable) ret);
        }
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        return 0;
    }
}

/*
 * Bridges to the system service over the command IPC. execSystemCmd sends a named command and
 * returns the reply bytes, while the handler receives later replies. Screenshot and Wi-Fi scan
 * results arrive through invoke, which deserializes them, passes them to the listener stored in
 * screenshotListener or wifiListCallback, then clears that field. The constructor registers the
 * handler, so replies reach invoke only after the first getInstance call. A listener must be
 * stored before the matching command is sent, because a reply that finds none is dropped.
 */
package app.system;

import android.util.Log;

import app.elraro.api.ApiUtil;
import app.text.StringUtils;

import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.elraro.net.data.SkyWifiAPItem;
import com.elraro.system.data.ScreenshotRetData;
import com.elraro.system.define.TCSystemConfigDefs;

import ipc.client.CmdService;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

import veldatia.sal.impl.ccos.CCOS;
import veldatia.sal.impl.ccos.network.WifiImpl;
import veldatia.sal.system.IScreenshotListener;

/**
 * SystemService调用API实现
 *
 * @description: Api调用
 */
public class SystemApi {
    public static SystemApi instance;

    /**
     * Receiver for the pending screenshot request. Only one can be pending, because storing a new
     * listener replaces the old one.
     */
    public IScreenshotListener screenshotListener;

    /**
     * Receiver for the pending scan request, cleared after every scan reply whatever the version.
     */
    public WifiImpl.WifiScanProxy wifiListCallback;

    //CCOS接收Cmd回调
    public final CmdService.CmdConnectorListener handler = new CmdService.CmdConnectorListener() {
        @Override
        public String getCmdClassName() {
            return SystemApi.class.getName();
        }

        @Override
        public void onConnected() {
            Log.d("SAL-Ccos-ApiCompat", "onCmdConnectorInit");
        }

        @Override
        public void onCommand(String from, String cmd, byte[] content) {
            // Only logs; screenshot and scan results are handled in invoke.
            Log.d("SAL-Ccos-ApiCompat", "onResult from=" + from + ",cmd=" + cmd);
        }

        @Override
        public byte[] invoke(String from, String cmd, byte[] content) {
            Log.d("SAL-Ccos-ApiCompat", "onHandler from=" + from + ",cmd=" + cmd);

            if ("TC_SYSTEM_CMD_GET_SCREENSHOT_CUSTOM_SIZE".equals(cmd)) {
                // handle screen shot
                if (screenshotListener == null) {
                    Log.d("SAL-Ccos-ApiCompat", "handleScreenShot listener is null");
                    // invoke returns an empty array on every path, so the sender never gets data
                    // back from this handler.
                    return new byte[0];
                }

                // The copy makes the listener that is called the same one that is compared when
                // clearing, even if another thread stores a new listener in the meantime.
                IScreenshotListener listenerCopy = screenshotListener;
                // Replies are decoded only for major versions 4 and below. On newer versions the
                // listener is never called, but it is still cleared below.
                if (CCOS.getVersion().getMajor() <= 4) {
                    getInstance().execSystemCmd("TC_SYSTEM_CMD_RELEASE_SCREENSHOT", null);//释放截屏文件所占用资源

                    ScreenshotRetData ret = (ScreenshotRetData) ApiUtil.deserializeObject(content);
                    Log.d("SAL-Ccos-SysCompat", "handleScreenShot4 ret=" + ret);

                    if (ret == null) {
                        Log.d("SAL-Ccos-SysCompat", "handleScreenShot4 failed!");
                        listenerCopy.onScreenshotFailed(-1, "failed");
                    } else {

                        TCSystemConfigDefs.ScreenshotEvent event = ret.getEvent();
                        // Both success events count as success, including the one for an
                        // unsupported custom size, so the listener receives the width and height
                        // reported in the reply, which may differ from the size requested.
                        if (event == TCSystemConfigDefs.ScreenshotEvent.EVENT_SCREENSHOT_SUCC ||
                                event == TCSystemConfigDefs.ScreenshotEvent.EVENT_SCREENSHOT_SUCC_BUT_NOT_SUPPORT_CUSTOM_SIZE) {
                            listenerCopy.onScreenshotSuccess(ret.getPath(), ret.getWidth(), ret.getHeight());
                            Log.d("SAL-Ccos-SysCompat", "handleScreenShot4 success");
                        } else {
                            Log.d("SAL-Ccos-SysCompat", "handleScreenShot4 failed!!");
                            // The failure reason is the event's enum name, or "failed" when the
                            // event is null.
                            listenerCopy.onScreenshotFailed(-1, event != null ? event.name() : "failed");
                        }
                    }
                }
                // Cleared after every reply unless a new request has stored its listener
                // meanwhile, so a later reply with no new request returns early above.
                synchronized (SystemApi.this) {
                    if (screenshotListener == listenerCopy) {
                        screenshotListener = null;
                    }
                }


            } else if ("TC_NETWORK_CMD_WIFI_START_SCAN_WIFI_INFO_LIST".equals(cmd)) {
                if (wifiListCallback == null) {
                    Log.d("SAL-Ccos-ApiCompat", "handleWifiList callback is null");
                    return new byte[0];
                }

                // The same version gate applies: on newer major versions the callback is cleared
                // without being called.
                if (CCOS.getVersion().getMajor() <= 4) {

                    WifiImpl.WifiScanProxy callbackCopy = wifiListCallback;
                    List<String> ret = (List<String>) ApiUtil.deserializeObject(content);
                    // A null list and an empty list both reach the callback as null.
                    if (ret == null || ret.isEmpty()) {
                        callbackCopy.onWifiScanned(null);
                    } else {
                        List<SkyWifiAPItem> result = new ArrayList<SkyWifiAPItem>(ret.size());
                        Log.d("SAL-Ccos-WifiCompat4", "handleWifiList size=" + ret.size());

                        for (String itemText : ret) {
                            // Each string entry is parsed by SkyWifiAPItem's constructor, keeping
                            // list order.
                            result.add(new SkyWifiAPItem(itemText));
                        }

                        callbackCopy.onWifiScanned(result);
                    }
                }

                synchronized (SystemApi.this) {
                    // Unlike the screenshot case, this field is cleared unconditionally, so a
                    // callback stored by a new scan while this reply was being handled is cleared
                    // as well.
                    wifiListCallback = null;
                }
            }
            return new byte[0];
        }
    };

    public static SystemApi getInstance() {
        if (instance == null) {
            synchronized (SystemApi.class) {
                if (instance == null) {
                    instance = new SystemApi();
                }
            }
        }

        return instance;
    }

    public SystemApi() {
        // Registration here ties reply delivery to the first getInstance call.
        CmdService.addListener(handler);
    }

    /**
     * Returns the service's reply, or null when the command URI cannot be built. cmd is appended
     * as-is after "cmd=".
     */
    public byte[] execSystemCmd(String cmd, byte[] data) {
        byte[] result = null;
        SkyCmdURI skyCmdURI = null;
        try {
            skyCmdURI = new SkyCmdURI("elraro://com.elraro.system/com.elraro.system.SystemService?cmd=" + cmd);
            result = CmdService.execCommand(handler, skyCmdURI, data);
        } catch (URISyntaxException e) {
            Log.e("SAL-Ccos-ApiCompat", StringUtils.newBuilder("execCmdSS URISyntaxException e=").append(e.getMessage()).toString());
        } catch (SkyCmdURI.SkyCmdPathErrorException e) {
            Log.e("SAL-Ccos-ApiCompat", StringUtils.newBuilder("execCmdSS URISyntaxException e=").append(e.getMessage()).toString());
        }
        return result;
    }
}

/*
 * Sends infrared codes and manages the infrared-learning listener over one of two channels, chosen
 * by whether TcSystemHelper holds an IpcClient. With a client, commands and callback wrappers go
 * through IPC. Without one, the same command names go through TcSystemApi data and listener calls.
 * In both paths, learning results reach the caller's InfraredCallback through wrappers that name
 * onInfraredLearnedFailed with an int and onInfraredLearnedSuccess with a byte array. sendIrCtrl
 * does nothing and isIrDevice reports false.
 */
package veldatia.sal.impl.ccos.hardware;

import android.content.Context;
import android.os.Bundle;

import com.obbetia.framework.skysdk.util.SkyData;
import com.elraro.system.command.TCSystemCmd;
import com.elraro.system.data.TCInfoSetData;

import java.util.HashMap;
import java.util.HashSet;

import app.elraro.api.ApiUtil;
import lib.system.api.callback.CallbackWrapper;
import lib.system.api.helper.InfraredFailedCallback;
import lib.system.api.helper.InfraredSuccessCallback;
import lib.system.api.helper.TcSystemHelper;
import lib.system.api.ipc.CallbackRegistry;
import lib.system.api.ipc.IpcClient;
import lib.system.api.util.TcSystemApi;

import sal.core.callback.InfraredCallback;

import veldatia.sal.hardware.BaseIr;

public class IrImpl extends BaseIr {

    private Context mContext;

    public IrImpl(Context context) {
        mContext = context;
    }

    @Override
    public void sendInfraredCode(byte[] ir) {
        TcSystemHelper helper = TcSystemHelper.getInstance(mContext);
        ApiUtil.logDebug("TCSystemService", "sendInfraredCode code=" + ir);
        IpcClient client = helper.ipcClient;
        if (client != null) {
            ApiUtil.logDebug("TCSystemServiceHelper", " sendInfraredCode code=" + ir);
            Bundle bundle = new Bundle();
            bundle.putInt("param_type", 4);
            bundle.putBoolean("is_plugin", true);
            bundle.putInt("tc_type", 0);
            bundle.putByteArray("param", ir);
            // The code bytes travel under "param" in the bundle together with the fixed flags set
            // above.
            client.sendCommand("SKY_GFG_TV_INFRARED_LEARNING", bundle, true);
        } else {
            // The fallback carries the code under "infraredCode" in a SkyData string set as the
            // current value of the same command name.
            TCInfoSetData data = new TCInfoSetData();
            data.setName("SKY_GFG_TV_INFRARED_LEARNING");
            SkyData skyData = new SkyData();
            skyData.add("infraredCode", ir);
            data.setCurrent(skyData.toString());
            TcSystemApi.setData(data);
        }
    }

    @Override
    public void sendIrCtrl(int[] ir) {
    }

    /**
     * The caller's callback is the listener the wrappers call, so an unregister call matches the
     * wrapper stored by the register call with the same callback.
     */
    @Override
    public void setLearnInfraredCallBack(Context context, InfraredCallback callBack, boolean register) {
        TcSystemHelper helper = TcSystemHelper.getInstance(context);
        Object listener = callBack;
        Class byteArrayClass = byte[].class;
        ApiUtil.logDebug("TCSystemService", "setLearnInfraredCallBack callBack=" + listener + ",register=" + register);
        IpcClient client = helper.ipcClient;
        if (client != null) {
            ApiUtil.logDebug("TCSystemServiceHelper", "setLearnInfraredCallBack callBack=" + listener + ",register=" + register);
            if (register) {
                // The method names and parameter-type arrays pair up by index, so
                // onInfraredLearnedFailed takes {int} and onInfraredLearnedSuccess takes {byte[]},
                // and both arrays must stay in the same order.
                CallbackWrapper wrapper = new CallbackWrapper(listener,
                        new String[]{"onInfraredLearnedFailed", "onInfraredLearnedSuccess"},
                        new Class[][]{{int.class}, {byteArrayClass}}, false);
                client.callbackHelper.addIPCCallback("SKY_GFC_TV_INFRARED_LEARNING_LISTENER", wrapper);
                Bundle bundle = new Bundle();
                bundle.putBoolean("is_plugin", true);
                client.sendCommand("SKY_GFC_TV_INFRARED_LEARNING_LISTENER", bundle, true);
            } else {
                CallbackRegistry registry = client.callbackHelper.registry;
                // The registry is locked while its map and broadcast flag are read and changed.
                synchronized (registry) {
                    ApiUtil.logDebug("TCSystemApiHelper",
                            "removeIPCCallback cmd=SKY_GFC_TV_INFRARED_LEARNING_LISTENER,callback=" + listener);
                    HashMap<String, HashSet<CallbackWrapper>> callbacks = registry.callbacks;
                    if (callbacks != null) {
                        HashSet<CallbackWrapper> set = callbacks.get("SKY_GFC_TV_INFRARED_LEARNING_LISTENER");
                        if (set != null && !set.isEmpty()) {
                            CallbackWrapper found = null;
                            for (CallbackWrapper wrapper : set) {
                                // Matching uses object identity, so only the exact callback
                                // instance passed at registration is removed, and only the first
                                // match is removed.
                                if (listener == wrapper.target) {
                                    found = wrapper;
                                    break;
                                }
                            }
                            if (found != null) {
                                set.remove(found);
                            }
                            // An emptied set is dropped from the map so an empty key is not left
                            // behind.
                            if (set.isEmpty()) {
                                registry.callbacks.remove("SKY_GFC_TV_INFRARED_LEARNING_LISTENER");
                            }
                        } else {
                            registry.callbacks.remove("SKY_GFC_TV_INFRARED_LEARNING_LISTENER");
                        }
                        // When no commands have callbacks left, the broadcast receiver is
                        // unregistered, and the flag makes sure that happens only while it is
                        // marked registered. Android throws IllegalArgumentException when
                        // unregistering a receiver that is not registered.
                        if (registry.callbacks.isEmpty()) {
                            ApiUtil.logDebug("TCSystemApiHelper",
                                    "removeIPCCallback isEmpty isBroadcastRegistered=" + registry.isBroadcastRegistered);
                            if (registry.isBroadcastRegistered) {
                                registry.isBroadcastRegistered = false;
                                registry.context.unregisterReceiver(registry.receiver);
                            }
                        }
                    }
                }
            }
        } else {
            // Both wrappers are built even when unregistering, each naming only the one method it
            // delivers.
            InfraredFailedCallback failedCallback = new InfraredFailedCallback(helper, listener,
                    new String[]{"onInfraredLearnedFailed"}, new Class[][]{{int.class}}, false);
            InfraredSuccessCallback successCallback = new InfraredSuccessCallback(helper, listener,
                    new String[]{"onInfraredLearnedSuccess"}, new Class[][]{{byteArrayClass}}, false);
            if (register) {
                // Both listeners are registered before the empty SkyData request is sent, so they
                // are already in place when that request goes out.
                TcSystemApi.registerListener(context, TCSystemCmd.TC_SYSTEM_CMD_INFRARED_LEARNING_FAILED.toString(), failedCallback);
                TcSystemApi.registerListener(context, TCSystemCmd.TC_SYSTEM_CMD_INFRARED_LEARNING_SUCCESS.toString(), successCallback);
                SkyData skyData = new SkyData();
                TCInfoSetData data = new TCInfoSetData();
                data.setName("SKY_GFC_TV_INFRARED_LEARNING_LISTENER");
                data.setCurrent(skyData.toString());
                TcSystemApi.setData(data);
            } else {
                // Removal passes the caller's callback itself, not the wrappers created above.
                TcSystemApi.unregisterListener(context, TCSystemCmd.TC_SYSTEM_CMD_INFRARED_LEARNING_FAILED.toString(), listener);
                TcSystemApi.unregisterListener(context, TCSystemCmd.TC_SYSTEM_CMD_INFRARED_LEARNING_SUCCESS.toString(), listener);
            }
        }
    }

    @Override
    public boolean isIrDevice() {
        return false;
    }
}

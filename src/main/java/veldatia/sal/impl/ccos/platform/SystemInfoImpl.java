/*
 * Reports the system version, the channel and many on/off flags, each read from a system property,
 * a DeviceProps flag, SkyGeneralProperties, CCOS or the system manager. Apart from the stored
 * context, the methods share no state, and most are single lookups. isSupportScreenshot uses a
 * bound SystemServiceBinder when one exists and otherwise sends the command through
 * SystemServiceClient. It decodes the reply differently on each path and returns false when no
 * answer is obtained on the fallback path.
 */
package veldatia.sal.impl.ccos.platform;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemProperties;
import android.text.TextUtils;

import app.elraro.api.ApiUtil;

import app.device2.DeviceProps;

import app.system.SystemManagerHolder;

import sdk.tianci.system.binder.SystemServiceBinder;
import sdk.tianci.system.connect.SystemServiceConnector;
import sdk.tianci.system.remote.SystemServiceClient;

import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;
import com.elraro.system.command.TCSystemCmd;
import com.elraro.system.data.TCInfoSetData;
import com.elraro.system.data.TCSetData;

import veldatia.sal.impl.ccos.CCOS;
import veldatia.sal.platform.BaseSystemInfo;
import veldatia.sal.platform.systeminfo.Version;

public class SystemInfoImpl extends BaseSystemInfo {

    /**
     * Stored as passed, not converted to the application context; isSupportScreenshot and
     * isQuickDemoModeOn use it.
     */
    private Context context;

    public SystemInfoImpl(Context context) {
        this.context = context;
    }

    @Override
    public synchronized Version getVersion() {
        // Synchronized on this instance, and getVersionCode and getVersionName both call through
        // here, so all three take the same lock.
        return CCOS.getVersion();
    }

    @Override
    public long getVersionCode() {
        return getVersion().getVersionCode();
    }

    @Override
    public String getVersionName() {
        return this.getVersion().getVersionName();
    }

    @Override
    public String getChannel() {
        // The channel is the ro.skyserver.address property, or "" when it is unset.
        return SystemProperties.get("ro.skyserver.address", "");
    }

    @Override
    public boolean isCustomMachine() {
        return SkyGeneralProperties.a(SkyGeneralProperties.GeneralPropKey.CUSTOM_MACHINE.toString());
    }

    @Override
    public boolean isDebugMode() {
        return DeviceProps.isFacSingleKeyEnabled();
    }


    @Override
    public boolean isSupportAIStandBy() {
        String standbyTvStyle = SkyGeneralProperties.b("STANDBY_TV_STYLE");
        // Exact, case-sensitive match, so a null or differently cased style gives false.
        return "standby_AI".equals(standbyTvStyle);
    }

    /**
     * Returns "" when the service has no data for the key. A result that is not a TCInfoSetData
     * makes the cast throw ClassCastException.
     */
    public static String getSetData(String methodKey) {
        TCSetData data = SystemServiceClient.getSetData(methodKey);
        return data != null ? ((TCInfoSetData)  data).getCurrent() : "";
    }

    @Override
    public boolean isSupportScreenshot() {
        /**
         * 是否支持全局截屏功能.
         */
        boolean result = false;
        // A null binder means no service connection is bound, so the method uses the client-side
        // command path instead.
        SystemServiceBinder binder = SystemServiceConnector.getInstance(context).binder;
        if (binder != null) {
            Bundle param = new Bundle();
            param.putInt("ret_type", 4);
            // On the binder path the answer is a byte array under "ret", turned into a boolean by
            // ApiUtil.bytesToBoolean.
            Bundle bundle = binder.execute(TCSystemCmd.TC_SYSTEM_CMD_IS_SUPPORT_SCREENSHOT.toString(), param, false);
            result = ApiUtil.bytesToBoolean(bundle.getByteArray("ret"));
            ApiUtil.logDebug("TCSystemServiceHelper", "isSupportScreenshot result=" + result);
        } else {
            // On the fallback path the reply is a serialized object. A null reply or a null result
            // after deserializing leaves the result false.
            byte[] response = SystemServiceClient.sendCommand(TCSystemCmd.TC_SYSTEM_CMD_IS_SUPPORT_SCREENSHOT.toString(), null);
            if (response != null) {
                Object responseObject = ApiUtil.deserializeObject(response);
                if (responseObject != null) {
                    result = (boolean)responseObject;
                }
            }
        }
        return result;
    }

    @Override
    public boolean isAIStandByOn() {
        String modeOn = SystemProperties.get("third.get.aistandbymode");
        // Unset, empty or exactly "0" means off; any other value, such as "1" or "on", counts as
        // on.
        return !TextUtils.isEmpty(modeOn) && !modeOn.equals(("0"));
    }

    @Override
    public boolean isStoreModeOn() {
        return DeviceProps.isSfModeOther();
    }

    @Override
    public boolean isArtistModeOn() {
        return SkyGeneralProperties.a("ARTIST_MODE");
    }

    @Override
    public boolean isCloseScreen() {
        // False when the property is unset.
        return SystemProperties.getBoolean("third.get.wakelock",false);
    }

    @Override
    public boolean isSkySecurity() {
        return DeviceProps.isSkySecurityEnabled();
    }

    @Override
    public boolean isQuickDemoModeOn() {
        // Looks up the system manager again on every call, using the application context.
        return SystemManagerHolder.getSystemManager(context.getApplicationContext()).api.isQuickDemoModeOn();
    }

    @Override
    public boolean isPbsOpen() {
        return DeviceProps.isPbsSwitchOn();
    }
}

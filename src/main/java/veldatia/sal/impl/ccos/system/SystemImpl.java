/*
 * Implements the system interface by sending each call to one of several backends: system
 * properties, the shared SystemManager, TcSystemHelper's service client, the static
 * TcSystemService, ApiUtil command bundles, intents and virtual key injection. Several commands
 * take the same two-way route: when TcSystemHelper exposes a non-null serviceClient, the command
 * name goes out with a Bundle holding param_type 4 and a byte array under "param"; otherwise the
 * same name and bytes go to TcSystemService directly. Many features are gated on CCOS.getVersion()
 * or on device properties, which chooses between a newer and an older path. The constructor builds
 * the key map and the optional VirtualInput that key injection depends on. Device-name listeners
 * sit in a static list that a receiver, registered on demand, serves.
 */
package veldatia.sal.impl.ccos.system;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.KeyEvent;

import app.exec.ProcessWaiter;
import app.exec.VirtualKeySender;
import app.device2.DeviceProps;
import app.system.SystemApi;
import app.system.SystemManagerHolder;
import device.info.DeviceInfo;

import com.obbetia.framework.config.GeneralConfig;
import com.obbetia.framework.data.Mode;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;
import com.obbetia.framework.skysdk.util.SkyData;
import com.obbetia.framework.virtualinput.ObbetiaKeyMap;
import com.elraro.system.command.TCSystemCmd;
import com.elraro.system.data.PowerTimeEvent;
import com.elraro.system.data.ScreenshotData;
import com.elraro.system.data.ScreenshotRetData;
import com.elraro.system.data.TCInfoSetData;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.elraro.api.ApiUtil;
import app.manager.SystemManager;
import platform.framework.sdk.config.DeviceFeatures;
import platform.framework.sdk.log.core.impl.LogHelper;
import platform.tianci.api.binder.SystemServiceClient;
import platform.tianci.api.callback.CommandCallback;
import platform.tianci.api.callback.ReflectCallback;
import platform.tianci.api.service.TcSystemService;
import platform.tianci.api.system.SystemHelperCallback;
import platform.tianci.api.system.TcHotelApi;
import platform.tianci.api.system.TcSystemApi;
import platform.tianci.api.system.TcSystemHelper;
import platform.tianci.api.system.VirtualInput;
import veldatia.sal.impl.ccos.CCOS;
import veldatia.sal.impl.ccos.utils.ShortcutParseXmlHelper;
import veldatia.sal.system.BaseSystem;
import veldatia.sal.system.ICopyFileListener;
import veldatia.sal.system.IScreenshotListener;
import veldatia.sal.system.ISystem;

public class SystemImpl extends BaseSystem {

    private static final String TAG = "SAL-Ccos-System";
    private VirtualInput mVirtualInput;
    /**
     * Holds the application context taken in the constructor, so receivers registered and
     * activities started here are tied to the application rather than to the caller's context.
     */
    private Context context;
    /**
     * Maps Android KeyEvent keycodes to the virtual keys that can be injected. It is filled once
     * by initKeyMap, and only keycodes put there can be sent.
     */
    private SparseArray<ObbetiaKeyMap.ObbetiaKey> keyMap;
    /**
     * Obtained once from SystemManagerHolder. Brightness, sport mode, stream type, reboot, scene
     * mode and voice logo all call through its api field.
     */
    private SystemManager mSystemManagerApi;
    /**
     * Used only by the keep-alive methods. If the TcSystemApi constructor throws, this stays null,
     * and the catch blocks in those methods absorb the exception.
     */
    private TcSystemApi oldSystemApi;

    public SystemImpl(Context context) {
        this.context = context.getApplicationContext();
        // VirtualInput is created only on Elraro 8 or above and stays null otherwise; key sending
        // checks for null to pick the fallback sender.
        if (ApiUtil.isElraroVersion8OrAbove()) {
            mVirtualInput = new VirtualInput(context);
        }
        mSystemManagerApi = SystemManagerHolder.getSystemManager(this.context);
        try {
            oldSystemApi = new TcSystemApi(context);
        } catch (Exception e) {
            Log.e(TAG, "init TCSystemApi error : " + e.toString());
        }

        // keyMap is null until this runs, so it must finish in the constructor before any
        // invokeSelsaRixKey or invokeKey call.
        initKeyMap();
    }

    @Override
    public boolean clearStack() {
        return false;
    }

    @Override
    public boolean copyFile(String srcPath, String targetPath, ICopyFileListener listener) {
        return false;
    }

    @Override
    public boolean deleteFile(String targetPath) {
        return false;
    }

    @Override
    public String getActiveId() {
        // A non-empty persist.sys.active_id property wins, and the helper service is asked only
        // when the property is unset or empty.
        String activeId = SystemProperties.get("persist.sys.active_id");
        if (!TextUtils.isEmpty(activeId)) {
            return activeId;
        }
        try {
            // If the helper throws, the stack trace is printed and the method falls through to
            // return an empty string, never null from this path.
            return TcSystemHelper.getInstance(context).getActiveId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public long getAppVersionCode() {
        return 0;
    }

    @Override
    public String getDeviceName() {
        try {
            // Any exception from the helper is printed and turned into an empty string.
            return TcSystemHelper.getInstance(context).getDeviceName();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public ComponentName getHomePackageName() {
        Log.i(TAG, " getLauncherComponentName : ");
        String pkg = SystemProperties.get("persist.service.homepage.pkg");
        String cls = SystemProperties.get("persist.service.homepage.cls");
        // Both homepage properties must be non-empty to override. If only one is set, the code
        // resolves the HOME intent as though neither were set.
        if (!TextUtils.isEmpty(pkg) && !TextUtils.isEmpty(cls)){
            return new ComponentName(pkg,cls);
        }
        PackageManager manager = context.getPackageManager();
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);

        // Flags 0 resolves to the single best HOME activity the package manager picks, not a list
        // of candidates.
        final ResolveInfo ri = manager.resolveActivity(intent, 0);

        if (ri == null || ri.activityInfo == null){
            return null;
        }else{
            // A result owned by the "android" framework package is treated as having no usable
            // home, so the method returns null, the same as when nothing resolves.
            if (ri.activityInfo.packageName.equals("android")) return null;
            return new ComponentName(ri.activityInfo.packageName, ri.activityInfo.name);
        }
    }

    @Override
    public String getOtaSavePath() {
        return SkyGeneralProperties.getProperty("OTA_PATH");
    }

    @Override
    public String getSkyTypeForDisplay() {
        return TcSystemApi.getInstance(context).getSkyType();
    }

    @Override
    public String getSystemSessionId() {
        try {
            return TcSystemHelper.getInstance(context).getSystemSessionId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void invokeSelsaRixKey(int key) {
        // The lookup goes by Android keycode. For example, KeyEvent.KEYCODE_VOLUME_UP gives
        // SKY_KEY_VOLUME_UP, while a keycode left out of initKeyMap, such as KEYCODE_ENTER, logs
        // an error and sends nothing.
        ObbetiaKeyMap.ObbetiaKey value = keyMap.get(key);
        if (value == null) {
            Log.e(TAG, "Illegal keycode, return. keyCode: " + key);
            return;
        }
        // VirtualInput exists only when ApiUtil.isElraroVersion8OrAbove() held at construction;
        // otherwise keys go through VirtualKeySender.
        if (mVirtualInput != null) {
            mVirtualInput.sendKeyValue(value.key_value());
        } else {
            VirtualKeySender.getInstance().sendKey(value);
        }
    }

    @Override
    public void invokeKey(int key) {
        int keyCode;
        // Scans every entry rather than looking up by key, because the argument is a Obbetia key
        // value, not an Android keycode; a value with no match sends nothing, and each matching
        // entry sends once.
        for (int pos = 0; pos < keyMap.size(); pos++) {
            keyCode = keyMap.keyAt(pos);
            // Example: invokeKey(SKY_KEY_UP.key_value()) matches only the KEYCODE_DPAD_UP entry
            // and sends that key, the same key invokeSelsaRixKey(KEYCODE_DPAD_UP) would send.
            if (keyMap.get(keyCode).key_value() == key) {
                Log.d(TAG, "clickKey keyCode=" + key);
                if (mVirtualInput != null) {
                    mVirtualInput.sendKeyValue(keyMap.get(keyCode).key_value());
                } else {
                    VirtualKeySender.getInstance().sendKey(keyMap.get(keyCode));
                }
            }
        }
    }

    @Override
    public boolean isSingleKeyEnable() {
        return DeviceProps.isFacSingleKeyEnabled();
    }

    @Override
    public boolean isSupportLaunchAboutNative() {
        return true;
    }

    @Override
    public boolean isSupportLaunchAirplay() {
        // True only when the package that launchAirplay targets is installed. That is why
        // launchAirplay can skip its own check and only catch the start failure.
        return DeviceInfo.isPackageInstalled(context, "com.elraro.de");
    }

    @Override
    public boolean isSupportLaunchLocalMedia() {
        return true;
    }

    @Override
    public boolean isSupportLaunchUsuallySetting() {
        return true;
    }

    @Override
    public boolean isSupportOneKeyDirect() {
        ShortcutParseXmlHelper xmlHelper = ShortcutParseXmlHelper.INSTANCE;
        // start() runs before every query, so the helper is started on each call rather than
        // relying on an earlier one.
        xmlHelper.start();
        boolean ret = xmlHelper.hasOneKeyDirect();
        Log.i(TAG, "isSupportOneKeyDirect(), result = " + ret);
        return ret;
    }

    @Override
    public boolean isSupportSetAudioOnlyMode() {
        return true;
    }

    @Override
    public boolean isSupportSportMode() {
        boolean isSupport = false;
        //support sport mode when version above or equal 6.2.0.0
        if (CCOS.getVersion().getVersionCode() >= 620000000L) {
            // Example: with version code 630000000 the gate passes, a missing shortcut XML gives
            // true, and a present XML defers to hasSportMode. A version of 610170922 fails the
            // gate and returns false.
            ShortcutParseXmlHelper xmlHelper = ShortcutParseXmlHelper.INSTANCE;
            xmlHelper.start();
            if (xmlHelper.isXmlExist()) {
                isSupport = xmlHelper.hasSportMode();
            } else {
                isSupport = true;
            }
        } else {
            Log.d(TAG, "system version below 6.20, not support sport mode.");
        }
        return isSupport;
    }

    @Override
    public boolean isSupportTvPie() {
        // Checks run in order: region or brand, then the security flag, then the set-top-box
        // check. The first rejection returns false, and a device passing all three is supported.
        if (isHK() || isPanasonic()) {
            Log.d(TAG, "is HK device or Panasonic, not support TvPie");
            return false;
        }
        if (isHighestSecuritySystem()) {
            Log.d(TAG, "gaoan highest security system, not support TvPie");
            return false;
        }

        // Only a set-top-box device also needs the extra package installed. Any other form skips
        // this check.
        if (initSTBDevice()) {
            if (!DeviceInfo.isPackageInstalled(context, "com.selsarix.tvpitv")) {
                Log.d(TAG, "stb device, and com.selsarix.tvpitv not exist, not support TvPie");
                return false;
            }
        }

        return true;
    }

    @Override
    public boolean isSupportTvmanager() {
        return true;
    }

    @Override
    public void launchAboutNative() {
        try {
            Intent intent = new Intent();
            String clsName = "com.elraro.setting.activity.AboutTvSetting";
            // A major version of 7 or above opens a different settings activity in the same
            // package. Lower majors keep the older class name.
            if (CCOS.getVersion().getMajor() >= 7) {
                clsName = "com.elraro.setting.abouttvsetting.EquipInfoActivity";
            }
            intent.setClassName("com.elraro.setting", clsName);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void launchAirplay() {
        // The activity is named by an explicit component. If it is missing or refuses to start,
        // the exception is printed and nothing is reported to the caller.
        ComponentName componentName = new ComponentName("com.elraro.de", "com.elraro.de.skycast.StartUpPageActivity");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean launchLocalMedia() {
        try {
            Intent intent = new Intent();
            String clsName = "com.elraro.localmedia.MainActivity";
            intent.setClassName("com.elraro.localmedia", clsName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            // Returns true once startActivity returns without throwing. A missing activity or any
            // other exception gives false.
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean launchTaskManager() {
        String action = "com.elraro.taskmanager.recent.action.TOGGLE_RECENTS";
        Intent intent = new Intent();
        // The intent carries only an action with no component, so the system resolves whichever
        // activity handles it. When none does, the exception is caught and false is returned.
        intent.setAction(action);
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void launchUsuallySetting() {
        try {
            Intent intent = new Intent();
            String action = "android.settings.GENERAL_SYSTEM_SETTINGS";
            intent.setAction(action);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void registerKeepAliveServiceByAction(String pkgName, String action, int duration) {
        Log.d(TAG, "registerKeepAliveServiceByAction pkg=" + pkgName + ", action=" + action + ", flag=" + duration);
        try {
            // Any exception here, including one caused by oldSystemApi being null, is logged and
            // swallowed, so the caller gets no signal of failure.
            oldSystemApi.registerKeepAlive(pkgName, action, duration);
        } catch (Exception e) {
            Log.e(TAG, "registerKeepAliveServiceByAction error, e=" + e.toString());
        }
    }

    @Override
    public void registerKeepAliveServiceByAction(String pkgName, String action, boolean foreground) {
        // Maps foreground true to duration 1 and false to 0, then goes through the int overload
        // and its error handling.
        registerKeepAliveServiceByAction(pkgName, action, foreground ? 1 : 0);
    }

    /**
     * The list is static, so listeners from every instance share it, while each instance registers
     * its own receiver. It holds the listener set last, if any.
     */
    private static List<ISystem.DeviceNameListener> mDeviceListenerList = new ArrayList<>();
    /**
     * The receiver listens for two actions, and each carries the new name under a different extra
     * key: "tvName" for the first and "tvname" for the second.
     */
    private final String ACTION_DEVICE_NAME_CHANGED = "sky.intent.action.TV_NAME_CHANGED";
    private final String ACTION_DEVICE_NAME_CHANGED_TV = "TVNAME_CHANGE";

    private BroadcastReceiver deviceNameReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A null intent gives an empty action that matches neither branch, so the broadcast is
            // ignored.
            String action = intent == null ? "" : intent.getAction();
            if (ACTION_DEVICE_NAME_CHANGED.equals(action)) {
                String tvName = intent.getStringExtra("tvName");
                if (mDeviceListenerList == null) {
                    return;
                }
                for (ISystem.DeviceNameListener listener : mDeviceListenerList) {
                    listener.onDeviceNameChanged(tvName);
                }
            } else if (ACTION_DEVICE_NAME_CHANGED_TV.equals(action)) {
                // This extra key is lower-case, unlike the one above. Intent extras are
                // case-sensitive, so each action needs its own key.
                String tvName = intent.getStringExtra("tvname");
                for (ISystem.DeviceNameListener listener : mDeviceListenerList) {
                    listener.onDeviceNameChanged(tvName);
                }
            }
        }
    };

    /**
     * Non-null exactly while this instance's receiver is registered. setDeviceNameListener uses it
     * as the registered flag.
     */
    private IntentFilter deviceChangeIntentFilter;

    @Override
    public void setDeviceNameListener(ISystem.DeviceNameListener listener) {
        // The listener replaces the one set before. A null listener is not kept: it only clears
        // the list and unregisters the receiver.
        mDeviceListenerList.clear();
        if (listener != null) {
            mDeviceListenerList.add(listener);
        }
        try {
            if (listener != null) {
                // The receiver is registered once, while no filter is kept; the exception is
                // swallowed, so registration failures are silent.
                if (deviceChangeIntentFilter == null) {
                    deviceChangeIntentFilter = new IntentFilter(ACTION_DEVICE_NAME_CHANGED);
                    deviceChangeIntentFilter.addAction(ACTION_DEVICE_NAME_CHANGED_TV);
                    this.context.registerReceiver(deviceNameReceiver, deviceChangeIntentFilter);
                }
            } else if (deviceChangeIntentFilter != null) {
                deviceChangeIntentFilter = null;
                // Only this instance's receiver is unregistered. The listener list is static,
                // though, so this null call has already emptied the list that other instances'
                // receivers deliver to.
                this.context.unregisterReceiver(deviceNameReceiver);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void unRegisterKeepAliveServiceByAction(String pkgName) {
        try {
            oldSystemApi.unregisterKeepAlive(pkgName);
        } catch (Exception e) {
            Log.e(TAG, "unRegisterKeepAliveServiceByAction error, e=" + e.toString());
        }
    }


    @Override
    public int exeCommand(String cmd) {
        Log.i(TAG, "exec command : " + cmd);
        int code = -1;
        Process process = null;
        ProcessWaiter waiter = null;
        try {
            // Runtime.exec(String) splits the command on whitespace and runs it without a shell,
            // so pipes, redirection and quoting are not interpreted.
            process = Runtime.getRuntime().exec(cmd);
            waiter = new ProcessWaiter(process);
            // The waiter's timeoutSeconds field is set to 5 before waiting for the exit code.
            waiter.timeoutSeconds = 5;
            code = waiter.waitForExitCode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays -1 if exec or the waiter throws. Otherwise it holds whatever waitForExitCode
        // returned.
        return code;
    }

    @Override
    public int getBrightness() {
        return mSystemManagerApi.api.getBrightness();
    }

    @Override
    public boolean getChildDistanceRemindStatus() {
        TcSystemApi.getInstance(context);
        // Both properties default to "0" when unset, which leads to false below.
        String alert = ApiUtil.getProp("persist.sys.smart.distance.alert", "0");
        String remind = ApiUtil.getProp("persist.sys.smart.distance.set", "0");
        ApiUtil.logInfo("TCSystemApi", "getChildDistanceRemind ret=" + alert);
        // Example: alert "1" with set "1" gives true, and alert "1" with set "0" gives false. Any
        // alert other than "1" maps to "-1", so the result is false whatever set holds.
        String ret = "1".equals(alert) ? remind : "-1";
        return "1".equals(ret);
    }

    @Override
    public boolean getNewEyeProtectMode() {
        TcSystemApi.getInstance(context);
        Bundle bundle = new Bundle();
        // The false flag marks this as a read of NewEyeProtectMode under COMMON. A null Boolean
        // from getData becomes false.
        ApiUtil.packCall(bundle, "COMMON", "NewEyeProtectMode", null, false);
        Boolean result = ApiUtil.getData(bundle, Boolean.class);
        boolean mode = result != null ? result.booleanValue() : false;
        ApiUtil.logInfo("TCSystemApi", "getNewEyeProtectMode ret=" + result);
        return mode;
    }

    @Override
    public boolean getSportMode() {
        return mSystemManagerApi.api.getSportMode();
    }

    @Override
    public int getStandbyAIState() {
        // Double-checked locking on the TcHotelApi class creates the shared instance at most once,
        // even when several threads reach this at the same time.
        if (TcHotelApi.instance == null) {
            synchronized (TcHotelApi.class) {
                if (TcHotelApi.instance == null) {
                    TcHotelApi.instance = new TcHotelApi(context);
                }
            }
        }
        String state = ApiUtil.getSystemPropertySafe("third.get.aistandbymode");
        ApiUtil.logDebug("TCHotelApi", "getStandbyAIState state=" + state);
        int result;
        try {
            // Example: a property value of "2" returns 2. A null, empty or non-numeric value
            // throws NumberFormatException, which is logged and gives 0.
            result = Integer.parseInt(state);
        } catch (NumberFormatException e) {
            ApiUtil.logWarning("TCHotelApi", "getStandbyAIState e=" + e.getMessage());
            result = 0;
        }
        return result;
    }

    @Override
    public int getStreamType() {
        return mSystemManagerApi.api.getStreamType();
    }

    @Override
    public boolean isBootStartHomePage() {
        Bundle bundle = new Bundle();
        // Reads the boot option as an int. A "ret" of 0 means boot starts on the home page, the
        // same encoding setBootSourceHome writes.
        bundle.putInt("ret_type", 0);
        bundle.putInt("tc_type", 1);
        int result = ApiUtil.executeSystemCmd("SKY_SYSTEM_ENV_BOOT_START_HOME_PAGE", bundle, false).getInt("ret");
        ApiUtil.logDebug("TCSystemApi", "getBootOptionIsHomePage result=" + result);
        return result == 0;
    }

    @Override
    public boolean isSupportDistanceRemind() {
        TcSystemApi.getInstance(this.context);
        // Requires both the health_eye feature and at least one of the two apps to be installed.
        boolean supported = DeviceFeatures.features.contains("health_eye");
        boolean smcInstalled = TcSystemApi.isAppInstalled(context, "com.obbetia.smc")
                || TcSystemApi.isAppInstalled(context, "com.sf.aikit");
        ApiUtil.logInfo("TCSystemApi", "getIsSupportDistanceRemind:" + supported + " isSmcInstall:" + smcInstalled);
        return supported && smcInstalled;
    }

    @Override
    public boolean isSupportLaunchTaskManager() {
        // Reads a static flag from DeviceInfo, not the runtime version used elsewhere in this
        // class.
        return DeviceInfo.isV8Version;
    }

    @Override
    public boolean isSupportNewEyeProtect() {
        TcSystemApi.getInstance(this.context);
        boolean supported = DeviceFeatures.features.contains("health_eye");
        ApiUtil.logInfo("TCSystemApi", "getIsSupportEyeProtect:" + supported);
        return supported;
    }

    @Override
    public void killCurrentRunningPackage(Context context, String packageName) {
        // The config key is looked up under exactly this spelling. If no home package is
        // configured, every package goes on to the stop path.
        String homePackageName = GeneralConfig.getConfig("HOME_PACAKAGE_NAME");
        if (homePackageName != null && packageName.equals(homePackageName)) {
            //Nothing to do -- not meant to kill home pg
        } else {
            // Uses the context passed as an argument, not the context field of this instance.
            ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            String content = "Killed PackageName:" + packageName;
            // LogHelper.init runs before its instance is used, so the kill is logged before it is
            // attempted.
            LogHelper.init();
            LogHelper.instance.log(null, content);
            try {
                // getDeclaredMethod looks only at methods declared on the runtime class of the
                // ActivityManager. Reflection errors and the stop call's own exceptions are
                // printed, and the method returns normally.
                Method method = activityManager.getClass().getDeclaredMethod("forceStopPackage", String.class);
                method.setAccessible(true);
                method.invoke(activityManager, packageName);
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (InvocationTargetException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public boolean powerOffPageFinish() {
        // Returns false whichever route sends the standby command. The method does not wait for or
        // read a result.
        SystemServiceClient client = TcSystemHelper.getInstance(context).serviceClient;
        if (client != null) {
            ApiUtil.logInfo("TCSystemServiceHelper", "adServiceSetStandby");
            client.call(TCSystemCmd.TC_SYSTEM_CMD_SET_AD_TO_STANDBY.toString(), null, false);
        } else {
            ApiUtil.logInfo("TCSystemService", "adServiceSetStandby");
            TcSystemService.execCommand(TCSystemCmd.TC_SYSTEM_CMD_SET_AD_TO_STANDBY.toString(), null);
        }
        return false;
    }

    @Override
    public void reboot() {
        mSystemManagerApi.api.reboot();
    }

    @Override
    public void regPowerTimeEvent(int industryType) {
        HashMap<String, String> args = new HashMap<>();
        args.put("eventName", "PowerOffAdEvent");
        // The event descriptor is built with fixed values, and only industryType comes from the
        // caller.
        PowerTimeEvent timeEvent = new PowerTimeEvent("regPowerOffAdEvent", 2, false, "com.elraro.ad", industryType, 1, "com.elraro.ad.poweroff", args);
        SystemServiceClient client = TcSystemHelper.getInstance(context).serviceClient;
        if (client != null) {
            ApiUtil.logInfo("TCSystemServiceHelper", "regPowerTimeEvent");
            Bundle bundle = new Bundle();
            // param_type 4 goes with the serialized PowerTimeEvent bytes under "param". The static
            // route sends the same bytes without the bundle.
            bundle.putInt("param_type", 4);
            bundle.putByteArray("param", ApiUtil.serializeObject(timeEvent));
            client.call(TCSystemCmd.TC_SYSTEM_CMD_REG_POWER_TIME_EVENT.toString(), bundle, false);
        } else {
            TcSystemService.execCommand(TCSystemCmd.TC_SYSTEM_CMD_REG_POWER_TIME_EVENT.toString(), ApiUtil.serializeObject(timeEvent));
        }
    }

    @Override
    public void screenShot(int videoWidth, int videoHeight, IScreenshotListener listener) {
        Log.i(TAG, "SystemImpl screenShot  start ");
        // Major versions up to 4 use the SystemApi command pair. Later ones use the helper's
        // screenshot-with-UI command.
        if (CCOS.getVersion().getMajor() <= 4) {
            ScreenshotData screenshotData = new ScreenshotData(videoWidth, videoHeight);
            SystemApi systemApi = SystemApi.getInstance();
            // The listener is set on the SystemApi singleton under its own lock. It replaces any
            // listener set there before, so concurrent requests share one listener slot.
            synchronized (systemApi) {
                systemApi.screenshotListener = listener;
            }
            // The request command goes first, then the custom-size command carrying the serialized
            // width and height.
            SystemApi.getInstance().execSystemCmd("TC_SYSTEM_CMD_REQUEST_SCREENSHOT", null);
            SystemApi.getInstance().execSystemCmd("TC_SYSTEM_CMD_GET_SCREENSHOT_CUSTOM_SIZE", ApiUtil.serializeObject(screenshotData));
        } else {
            TcSystemHelper helper = TcSystemHelper.getInstance(context);
            // invoked by reflection through the method name registered below
            Object callback = new Object() {
                public void onScreenShotCallback(ScreenshotRetData data) {
                    if (data != null) {
                        // Null data is dropped, so the listener is called only with a real result
                        // and gets no signal when no result arrives.
                        listener.onScreenshotCallback(data);
                    }
                }
            };
            SystemServiceClient client = helper.serviceClient;
            if (client != null) {
                ApiUtil.logInfo("TCSystemServiceHelper", "getScreenshotWithUI width=" + videoWidth + ",height=" + videoHeight + ",callback=" + callback);
                String cmd = TCSystemCmd.TC_SYSTEM_CMD_GET_SCREENSHOT_WITH_UI.toString();
                // The method name string must match onScreenShotCallback above exactly, since
                // ReflectCallback looks it up by name with a single ScreenshotRetData
                // parameter.
                ReflectCallback reflectCallback = new ReflectCallback(callback, new String[]{"onScreenShotCallback"},
                        new Class[][]{{ScreenshotRetData.class}}, true);
                // The callback is registered under the command name before the command is sent,
                // and the results reach the listener through it.
                client.callbackRegistry.register(cmd, reflectCallback);
                ScreenshotData screenshotData = new ScreenshotData(videoWidth, videoHeight);
                Bundle bundle = new Bundle();
                bundle.putInt("ret_type", 4);
                bundle.putInt("param_type", 4);
                bundle.putByteArray("param", ApiUtil.serializeObject(screenshotData));
                // The boolean converted from the "ret" bytes is not returned or passed on, so the
                // caller learns the outcome only through the listener.
                ApiUtil.bytesToBoolean(client.call(cmd, bundle, false).getByteArray("ret"));
            } else {
                SystemHelperCallback helperCallback = new SystemHelperCallback(helper, callback, new String[]{"onScreenShotCallback"},
                        new Class[][]{{ScreenshotRetData.class}}, true);
                TCSystemCmd cmd = TCSystemCmd.TC_SYSTEM_CMD_GET_SCREENSHOT_WITH_UI;
                String cmdName = cmd.toString();
                // The callback list for this command is created on first use and appended to on
                // each call, so every screenshot request adds another callback to the shared
                // static map.
                List<CommandCallback> list = TcSystemService.callbacks.get(cmdName);
                if (list == null) {
                    list = new CopyOnWriteArrayList<>();
                }
                list.add(helperCallback);
                TcSystemService.callbacks.put(cmdName, list);
                ScreenshotData screenshotData = new ScreenshotData(videoWidth, videoHeight);
                // A null result skips the deserialization, and only a non-null reply is read back
                // as a Boolean.
                byte[] result = TcSystemService.execCommand(cmd.toString(), ApiUtil.serializeObject(screenshotData));
                if (result != null) {
                    Boolean ret = (Boolean) ApiUtil.deserializeObject(result);
                }
            }
        }
    }

    @Override
    public void setAIScreenMode(boolean isNeedAd) {
        SystemServiceClient client = TcSystemHelper.getInstance(context).serviceClient;
        if (client != null) {
            ApiUtil.logInfo("TCSystemServiceHelper", "setAIScreenMode isNeedAd=" + isNeedAd);
            Bundle bundle = new Bundle();
            // The flag travels as the bytes of the string "true" or "false", not as a serialized
            // Boolean.
            bundle.putByteArray("param", String.valueOf(isNeedAd).getBytes());
            bundle.putInt("param_type", 4);
            client.call(TCSystemCmd.TC_SYSTEM_CMD_SET_AI_SCREEN_MODE.toString(), bundle, false);
        } else {
            TcSystemService.execCommand(TCSystemCmd.TC_SYSTEM_CMD_SET_AI_SCREEN_MODE.toString(), String.valueOf(isNeedAd).getBytes());
        }
    }

    @Override
    public void setAudioOnlyMode(boolean enable) {
        // Example: version 610170922 or above sends the audio-only command, and 610170921 or below
        // opens the settings screen instead.
        if (CCOS.getVersion().getVersionCode() >= 610170922L) {
            SystemServiceClient client = TcSystemHelper.getInstance(context).serviceClient;
            if (client != null) {
                ApiUtil.logInfo("TCSystemServiceHelper", "setAudioOnlyMode mode=" + enable);
                Bundle bundle = new Bundle();
                bundle.putInt("param_type", 4);
                bundle.putByteArray("param", String.valueOf(enable).getBytes());
                client.call(TCSystemCmd.TC_SYSTEM_CMD_SET_AUDIO_ONLY_MODE.toString(), bundle, false);
            } else {
                // Without a service client, the flag is wrapped in SkyData under "EnterAudioOnly"
                // and sent asynchronously, unlike the synchronous static calls elsewhere in this
                // class.
                SkyData data = new SkyData();
                data.add("EnterAudioOnly", String.valueOf(enable));
                TcSystemService.execCommandAsync(TCSystemCmd.TC_SYSTEM_CMD_SET_AUDIO_ONLY_MODE.toString(), data.toBytes());
            }
        } else {
            // On older versions the user is sent to a settings screen instead, and a missing
            // screen is printed and ignored.
            Intent intent = new Intent("android.settings.SOUND_SETTINGS.AudioOnly");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void setBootSourceHome(boolean isOn) {
        Bundle bundle = new Bundle();
        bundle.putInt("param_type", 0);
        bundle.putInt("tc_type", 1);
        // The encoding is inverted: on writes 0 and off writes 1, which is the value
        // isBootStartHomePage compares with 0.
        bundle.putInt("param", isOn ? 0 : 1);
        ApiUtil.logDebug("TCSystemApi",
                "setBootOptions ret=" + ApiUtil.executeSystemCmd("SKY_SYSTEM_ENV_BOOT_START_HOME_PAGE", bundle, true) + ",isOn=" + isOn);
    }

    @Override
    public void setBrightness(int brightness) {
        mSystemManagerApi.api.setBrightness(brightness);
    }

    @Override
    public void setChildDistanceRemind(boolean enable) {
        TcSystemApi.getInstance(this.context);
        // Only the alert property is written, and getChildDistanceRemindStatus also needs the
        // separate set property to be "1" before it reports true.
        ApiUtil.setSystemProperty("persist.sys.smart.distance.alert", enable ? "1" : "0");
        Intent intent = new Intent("com.selsarix.smart_camera_control");
        // The broadcast is explicit, naming one receiver class. It only takes effect if that
        // package is installed.
        intent.setClassName("com.obbetia.smc", "com.obbetia.smc.receiver.SkySCReceiver");
        intent.putExtra("switchItem", "SKY_CFG_TV_DISTANCE_REMIND");
        intent.putExtra("value", enable ? "1" : "0");
        context.sendBroadcast(intent);
    }

    @Override
    public boolean setContentSceneMode(int sceneMode) {
        // The raw int is wrapped in Mode unchanged, and the result comes straight from
        // SystemManager.
        Mode mode = new Mode(sceneMode);
        return mSystemManagerApi.api.setContentSceneMode(mode);
    }

    @Override
    public void setDeviceName(String name) {
        SystemServiceClient client = TcSystemHelper.getInstance(context).serviceClient;
        if (client != null) {
            ApiUtil.logInfo("TCSystemServiceHelper", "setTVName name=" + name);
            // A null or empty name is logged and then dropped on both routes, so nothing is sent.
            if (!TextUtils.isEmpty(name)) {
                Bundle bundle = new Bundle();
                bundle.putByteArray("param", name.getBytes());
                bundle.putInt("param_type", 4);
                client.call("TVNAME", bundle, true);
            }
        } else {
            ApiUtil.logInfo("TCSystemService", "setTVName name=" + name);
            if (!TextUtils.isEmpty(name)) {
                // Without a service client, the name is set as the TVNAME info item instead of
                // sent as a command.
                TCInfoSetData data = new TCInfoSetData();
                data.setName("TVNAME");
                data.setCurrent(name);
                TcSystemService.setInfo(data);
            }
        }
    }

    @Override
    public void setNewEyeProtectMode(boolean isOn) {
        TcSystemApi.getInstance(this.context);
        ApiUtil.logInfo("TCSystemApi", "setNewEyeProtectMode mode=" + isOn);
        Bundle bundle = new Bundle();
        Bundle param = new Bundle();
        param.putBoolean("param", isOn);
        // The true flag marks this as a write, and the boolean goes inside a nested Bundle under
        // "param".
        ApiUtil.packCall(bundle, "COMMON", "NewEyeProtectMode", param, true);
        ApiUtil.setData(bundle);
    }

    @Override
    public boolean setSportMode(boolean isEnablePostProcessMode) {
        return mSystemManagerApi.api.setSportMode(isEnablePostProcessMode);
    }

    @Override
    public void setVoiceLogoControl(int style, int level) {
        mSystemManagerApi.api.setVoiceLogoControl(style, level);
    }

    @Override
    public boolean toStandby() {
        TcSystemHelper helper = TcSystemHelper.getInstance(context);
        // StandbyTask runs on a new thread, and the method returns false at once without waiting
        // for it.
        new Thread(helper.new StandbyTask(null)).start();
        return false;
    }

    @Override
    public void unRegPowerTimeEvent(int industryType) {
        HashMap<String, String> args = new HashMap<>();
        args.put("eventName", "PowerOffAdEvent");
        // Builds the same PowerTimeEvent as regPowerTimeEvent, so the unregister command carries a
        // descriptor identical to the registered one.
        PowerTimeEvent timeEvent = new PowerTimeEvent("regPowerOffAdEvent", 2, false, "com.elraro.ad", industryType, 1, "com.elraro.ad.poweroff", args);
        SystemServiceClient client = TcSystemHelper.getInstance(context).serviceClient;
        if (client != null) {
            ApiUtil.logInfo("TCSystemServiceHelper", "unRegPowerTimeEvent");
            Bundle bundle = new Bundle();
            bundle.putInt("param_type", 4);
            bundle.putByteArray("param", ApiUtil.serializeObject(timeEvent));
            client.call(TCSystemCmd.TC_SYSTEM_CMD_UN_REG_POWER_TIME_EVENT.toString(), bundle, false);
        } else {
            TcSystemService.execCommand(TCSystemCmd.TC_SYSTEM_CMD_UN_REG_POWER_TIME_EVENT.toString(), ApiUtil.serializeObject(timeEvent));
        }
    }

    private void initKeyMap() {
        // Each put maps one Android keycode to one virtual key. Keycodes left out here are
        // rejected by invokeSelsaRixKey and never matched by invokeKey.
        keyMap = new SparseArray<>();

        //nav key
        keyMap.put(KeyEvent.KEYCODE_DPAD_UP, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_UP);
        keyMap.put(KeyEvent.KEYCODE_DPAD_DOWN, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_DOWN);
        keyMap.put(KeyEvent.KEYCODE_DPAD_LEFT, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_LEFT);
        keyMap.put(KeyEvent.KEYCODE_DPAD_RIGHT, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_RIGHT);
        keyMap.put(KeyEvent.KEYCODE_DPAD_CENTER, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_CENTER);
        keyMap.put(KeyEvent.KEYCODE_BACK, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_BACK);
        keyMap.put(KeyEvent.KEYCODE_TV_INPUT, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_TV_INPUT);

        //system media key
        keyMap.put(KeyEvent.KEYCODE_VOLUME_DOWN, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_VOLUME_DOWN);
        keyMap.put(KeyEvent.KEYCODE_VOLUME_UP, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_VOLUME_UP);
        keyMap.put(KeyEvent.KEYCODE_VOLUME_MUTE, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_VOLUME_MUTE);

        // Digit, menu, home, power and channel keys follow, each again paired one to one.
        keyMap.put(KeyEvent.KEYCODE_0, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_0);
        keyMap.put(KeyEvent.KEYCODE_1, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_1);
        keyMap.put(KeyEvent.KEYCODE_2, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_2);
        keyMap.put(KeyEvent.KEYCODE_3, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_3);
        keyMap.put(KeyEvent.KEYCODE_4, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_4);
        keyMap.put(KeyEvent.KEYCODE_5, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_5);
        keyMap.put(KeyEvent.KEYCODE_6, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_6);
        keyMap.put(KeyEvent.KEYCODE_7, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_7);
        keyMap.put(KeyEvent.KEYCODE_8, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_8);
        keyMap.put(KeyEvent.KEYCODE_9, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_9);
        keyMap.put(KeyEvent.KEYCODE_MENU, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_MENU);
        keyMap.put(KeyEvent.KEYCODE_HOME, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_HOME);
        keyMap.put(KeyEvent.KEYCODE_POWER, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_POWER);
        keyMap.put(KeyEvent.KEYCODE_CHANNEL_UP, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_CHANNEL_UP);
        keyMap.put(KeyEvent.KEYCODE_CHANNEL_DOWN, ObbetiaKeyMap.ObbetiaKey.SKY_KEY_CHANNEL_DOWN);
    }

    private boolean initSTBDevice() {
        boolean result = false;
        String formKey = "ro.build.skyform";
        String form = SystemProperties.get(formKey);
        Log.d("HomeDevice", "get form prop , " + formKey + "=" + form);
        if (!TextUtils.isEmpty(form)) {
            // The comparison ignores case, so "box" or "Box" also counts as a set-top box. An
            // unset or empty property gives false.
            result = "BOX".equals(form.toUpperCase());
        }
        return result;
    }

    private boolean isHK() {
        String region = SystemProperties.get("ro.build.sales.area");
        // An unset property yields an empty string, which never equals "HK", so the result is
        // false.
        return "HK".equalsIgnoreCase(region);
    }

    private static boolean isHighestSecuritySystem() {
        // The device is treated as a highest-security system only when the property parses as
        // true, and unset means false.
        return SystemProperties.getBoolean("ro.build.skysecurity", false);
    }

    private boolean isPanasonic() {
        String brand = SystemProperties.get("ro.product.brand");
        // The brand property is compared ignoring case, and an unset brand gives false.
        return "Panasonic".equalsIgnoreCase(brand);
    }

}

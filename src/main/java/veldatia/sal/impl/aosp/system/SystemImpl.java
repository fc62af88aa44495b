/*
 * Implements the system service on a stock Android build: it opens Settings screens through
 * intents, reads and writes system properties, injects key events, reboots, finds the home
 * launcher, and reads or sets the Bluetooth adapter name as the device name. Key injection and
 * screenshots run on shared executors of ThreadPools, each created on first use under a lock on
 * the pool object. Name-change broadcasts reach the caller through a receiver built in the
 * constructor, which setDeviceNameListener registers and unregisters.
 */
package veldatia.sal.impl.aosp.system;

import android.annotation.SuppressLint;
import android.app.Instrumentation;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.os.PowerManager;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import device.info.DeviceInfo;
import app.executor.ScreenshotTask;
import app.executor.ThreadPools;

import java.util.concurrent.Executors;

import veldatia.sal.system.ICopyFileListener;
import veldatia.sal.system.IScreenshotListener;
import veldatia.sal.system.ISystem;

public class SystemImpl implements ISystem {
    private static final String TAG = "SAL-Aosp-system";


    /**
     * Holds the application context, so receiver registration and activity starts are tied to the
     * application rather than to the caller's component.
     */
    private Context context;
    /**
     * Created once per instance and reused across every register and unregister cycle in
     * setDeviceNameListener.
     */
    private BroadcastReceiver mDeviceNameChangedReceiver;
    /**
     * Non-null exactly while the receiver is registered, so it also serves as the registration
     * flag.
     */
    private IntentFilter mDeviceChangedFilter;
    /**
     * Read on each broadcast and may be null, in which case the broadcast is ignored.
     */
    private DeviceNameListener mDeviceNameChangedListener;

    public SystemImpl(Context context) {
        this.context = context.getApplicationContext();
        mDeviceNameChangedReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                // The new name is read back from the default adapter rather than taken from the
                // intent extras.
                if (BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED.equals(action)) {
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    String deviceName = adapter.getName();
                    if (mDeviceNameChangedListener != null) {
                        mDeviceNameChangedListener.onDeviceNameChanged(deviceName);
                    }
                }
            }
        };
    }

    @Override
    public void unRegisterKeepAliveServiceByAction(String action) {

    }

    @Override
    public boolean isSupportLaunchAboutNative() {
        // Support depends only on whether the settings package is installed; the launch method
        // below does not check it.
        return DeviceInfo.isPackageInstalled(context,"com.android.settings");
    }

    @Override
    public void launchAboutNative() {
            Intent intent = new Intent();
            intent.setAction("android.settings.DEVICE_INFO_SETTINGS");
            // NEW_TASK is required because the activity is started from a non-activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context != null) {
                context.startActivity(intent);
            }

    }

    @Override
    public boolean isSupportLaunchUsuallySetting() {
        return DeviceInfo.isPackageInstalled(context,"com.android.settings");
    }

    @Override
    public void launchUsuallySetting() {
        Intent intent = new Intent();
        intent.setAction("android.settings.SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context != null) {
            context.startActivity(intent);
        }
    }

    @Override
    public void registerKeepAliveServiceByAction(String pkg, String runAction, boolean onCreate) {

    }

    @Override
    public void registerKeepAliveServiceByAction(String pkg, String runAction, int delayMilliseconds) {

    }


    @Override
    public boolean isSupportLaunchLocalMedia() {
        return false;
    }

    @Override
    public boolean launchLocalMedia() {
        return false;
    }

    @Override
    public boolean isSupportLaunchAirplay() {
        return false;
    }

    @Override
    public void launchAirplay() {

    }

    @Override
    public boolean isSupportLaunchTaskManager() {
        return false;
    }

    @Override
    public boolean launchTaskManager() {
        return false;
    }

    @Override
    public String getOtaSavePath() {
        return "";
    }

    @Override
    public boolean copyFile(String sourceFile, String targetFile, ICopyFileListener copyFileListener) {
        return false;
    }

    @Override
    public String getSystemSessionId() {
        return "";
    }

    @Override
    public String getActiveId() {
        // An unset property comes back as an empty string, so an absent or empty value always
        // yields "".
        String activeId = SystemProperties.get("persist.sys.active_id");
        if (!TextUtils.isEmpty(activeId)) {
            return activeId;
        }
        return "";
    }

    /**
     * invoke physical key
     *
     * @param keyCode KeyEvent keycode
     */
    @Override
    public void invokeKey(final int keyCode ) {
        // Double-checked creation: the outer test skips the lock once the executor exists, and the
        // inner test stops two racing callers from each creating one.
        ThreadPools pools = ThreadPools.getInstance();
        // the cached executor is created lazily on first use
        if (pools.cachedExecutor == null) {
            synchronized (pools) {
                if (pools.cachedExecutor == null) {
                    pools.cachedExecutor = Executors.newCachedThreadPool(new ThreadPools.CachedThreadFactory("CCOS-Cached"));
                }
            }
        }
        pools.cachedExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Runs off the calling thread because sendKeyDownUpSync waits until the event is
                // delivered and cannot be called from the main thread.
                new Instrumentation().sendKeyDownUpSync(keyCode);
                Log.e(TAG, "invokeKey keyCode: " + keyCode);
            }
        });
    }

    @Override
    public void invokeSelsaRixKey(int keyCode) {

    }

    @Override
    public boolean setContentSceneMode(int mode) {
        return false;
    }

    @Override
    public void killCurrentRunningPackage(Context context, String pkgName) {

    }

    @Override
    public boolean clearStack() {
        return false;
    }

    @Override
    public void reboot() {
        PowerManager powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        // The reboot reason passed is an empty string.
        powerManager.reboot("");
    }

    @Override
    public boolean toStandby() {
        return false;
    }

    @Override
    public boolean isSupportOneKeyDirect() {
        return false;
    }

    @Override
    public boolean getSportMode() {
        return false;
    }

    @Override
    public boolean setSportMode(boolean enable) {
        return false;
    }

    @Override
    public boolean isSupportSportMode() {
        return false;
    }

    @Override
    public boolean getNewEyeProtectMode() {
        return false;
    }

    @Override
    public void setNewEyeProtectMode(boolean enable) {

    }

    @Override
    public boolean isSupportNewEyeProtect() {
        return false;
    }

    @Override
    public boolean isSupportDistanceRemind() {
        return false;
    }

    @Override
    public void setChildDistanceRemind(boolean enable) {

    }

    @Override
    public boolean getChildDistanceRemindStatus() {
        return false;
    }

    @Override
    public void regPowerTimeEvent(int regKey) {

    }

    @Override
    public void unRegPowerTimeEvent(int regKey) {

    }

    @Override
    public boolean getPropertyBoolean(String key, boolean defaultValue) {
        // The typed getters return defaultValue when the property is unset or cannot be parsed as
        // that type.
        return SystemProperties.getBoolean(key, defaultValue);
    }

    @Override
    public int getPropertyInt(String key, int defaultValue) {
        return SystemProperties.getInt(key, defaultValue);
    }

    @Override
    public long getPropertyLong(String key, long defaultValue) {
        return SystemProperties.getLong(key, defaultValue);
    }

    @Override
    public boolean powerOffPageFinish() {
        return false;
    }

    @Override
    public ComponentName getHomePackageName() {
        {
            Log.i(TAG, " getLauncherComponentName : ");
            // Asks the package manager which activity answers the HOME intent.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            if (info == null || info.activityInfo == null) {
                return null;
            }
            // When several launchers exist and none is the default, resolution returns the system
            // chooser from the "android" package, which is reported as null rather than as a
            // launcher.
            if (info.activityInfo.packageName.equals("android")) {
                return null;
            }
            return new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
        }
    }

    @Override
    @SuppressLint("MissingPermission")
    public void setDeviceName(String deviceName) {
        // Uses the default adapter directly; the adapter name is what getDeviceName and the
        // receiver report back.
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        adapter.setName(deviceName);
    }

    @Override
    public String getDeviceName() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        return adapter.getName();
    }

    /**
     * The listener is stored first, so the receiver sees it as soon as it is registered. The first
     * call registers the receiver, later calls only replace the listener, and a null listener
     * unregisters the receiver.
     */
    @Override
    public void setDeviceNameListener(DeviceNameListener listener) {
        mDeviceNameChangedListener = listener;

        if (mDeviceChangedFilter == null) {
            mDeviceChangedFilter = new IntentFilter();
            mDeviceChangedFilter.addAction(BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED);
            context.registerReceiver(mDeviceNameChangedReceiver, mDeviceChangedFilter);
        } else if (listener == null) {
            // Clearing the filter lets a later non-null listener register again: set(A) registers,
            // set(B) only swaps, set(null) unregisters, set(C) registers again. A null listener on
            // the very first call still registers, and broadcasts are then dropped.
            context.unregisterReceiver(mDeviceNameChangedReceiver);
            mDeviceChangedFilter = null;
        }
    }

    @Override
    public String getSkyTypeForDisplay() {
        return null;
    }

    @Override
    public String getProperty(String key, String defaultValue) {
        // Returns defaultValue when the property is unset.
        return SystemProperties.get(key, defaultValue);
    }

    @Override
    public void setProperty(String key, String value) {
        SystemProperties.set(key, value);
    }

    @Override
    public boolean deleteFile(String sourceFile) {
        return false;
    }

    @Override
    public long getAppVersionCode() {
        return 0;
    }

    @Override
    public void setBootSourceHome(boolean enable) {

    }

    @Override
    public boolean isBootStartHomePage() {
        return false;
    }

    @Override
    public boolean isSupportTvPie() {
        return false;
    }

    @Override
    public boolean isSingleKeyEnable() {
        return false;
    }

    @Override
    public int getStreamType() {
        return -1;
    }

    @Override
    public boolean isSupportTvmanager() {
        return false;
    }

    @Override
    public int getStandbyAIState() {
        return 0;
    }

    @Override
    public void setAIScreenMode(boolean isAiScreenMode) {

    }

    @Override
    public void setVoiceLogoControl(int status, int delayTime) {
    }

    @Override
    public boolean isSupportSetAudioOnlyMode() {
        return false;
    }


    @Override
    public int getBrightness() {
        return -1;
    }

    @Override
    public void setBrightness(int brightValue) {

    }

    @Override
    public void setAudioOnlyMode(boolean isAudioOnlyMode) {

    }

    @Override
    public int exeCommand(String command) {
        return -1;
    }

    @Override
    public void screenShot(int width, int height, IScreenshotListener listener) {
        ThreadPools pools = ThreadPools.getInstance();
        // The task is built with the application context and carries the listener that it reports
        // to.
        ScreenshotTask task = new ScreenshotTask(context, width, height, listener);
        // screenshots run one at a time on a lazily created single-thread executor
        if (pools.singleExecutor == null) {
            synchronized (pools) {
                if (pools.singleExecutor == null) {
                    pools.singleExecutor = Executors.newSingleThreadExecutor();
                }
            }
        }
        // With a single thread, queued screenshots run one after another in submission order.
        pools.singleExecutor.execute(task);
    }

}

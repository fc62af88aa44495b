/*
 * Gives each ISystem operation a default body. All of them throw SalNotImplementException except
 * setDeviceNameListener, which does nothing. A platform class can extend this one and override
 * only the features its device supports, and any feature it leaves alone fails at the call instead
 * of returning a guessed value. The isSupport queries throw as well, so a caller cannot probe for
 * support on this base without catching the exception.
 */
package veldatia.sal.system;

import android.content.ComponentName;
import android.content.Context;

import veldatia.sal.exception.SalNotImplementException;

public class BaseSystem implements ISystem {
    @Override
    public void registerKeepAliveServiceByAction(String serviceName, String action, boolean restartImmediate) {
        throw new SalNotImplementException();
    }

    @Override
    public void registerKeepAliveServiceByAction(String serviceName, String action, int sec) {
        throw new SalNotImplementException();
    }

    @Override
    public void unRegisterKeepAliveServiceByAction(String serviceName) {
        throw new SalNotImplementException();
    }

    @Override
    public void regPowerTimeEvent(int time) {
        // Register and unregister both throw, so a paired call sequence fails at its first step.
        throw new SalNotImplementException();
    }

    @Override
    public void unRegPowerTimeEvent(int time) {
        throw new SalNotImplementException();
    }

    @Override
    public String getSystemSessionId() {
        throw new SalNotImplementException();
    }

    @Override
    public void setDeviceName(String deviceName) {
        // Setting and reading the device name throw, while registering a listener for name changes
        // does not.
        throw new SalNotImplementException();
    }

    @Override
    public String getDeviceName() {
        throw new SalNotImplementException();
    }

    /**
     * Neither stores nor throws, so registering a listener always succeeds here, but nothing in
     * this class ever calls it back.
     */
    @Override
    public void setDeviceNameListener(DeviceNameListener listener) {

    }

    @Override
    public String getProperty(String key, String defaultValue) {
        // The default argument is never returned; the call throws before any fallback, so a
        // default value cannot hide a property store that is not there.
        throw new SalNotImplementException();
    }

    @Override
    public void setProperty(String key, String val) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean getPropertyBoolean(String key, boolean val) {
        // The typed property getters follow the same rule: their val argument is ignored and never
        // returned.
        throw new SalNotImplementException();
    }

    @Override
    public int getPropertyInt(String key, int val) {
        throw new SalNotImplementException();
    }

    @Override
    public long getPropertyLong(String key, long val) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isBootStartHomePage() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportTvmanager() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean launchLocalMedia() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean launchTaskManager() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSingleKeyEnable() {
        throw new SalNotImplementException();
    }

    @Override
    public String getOtaSavePath() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean deleteFile(String path) {
        // Throws instead of returning false, so a false from an overriding class can only mean the
        // delete itself failed.
        throw new SalNotImplementException();
    }

    @Override
    public boolean getSportMode() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean setSportMode(boolean mode) {
        throw new SalNotImplementException();
    }

    @Override
    public void invokeKey(int keycode) {
        // Key injection throws here, and so does invokeSelsaRixKey further down; each must be
        // overridden on its own.
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportOneKeyDirect() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportSportMode() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean toStandby() {
        throw new SalNotImplementException();
    }

    @Override
    public void setVoiceLogoControl(int status, int value) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportSetAudioOnlyMode() {
        throw new SalNotImplementException();
    }

    @Override
    public void setAudioOnlyMode(boolean val) {
        throw new SalNotImplementException();
    }

    @Override
    public ComponentName getHomePackageName() {
        throw new SalNotImplementException();
    }

    @Override
    public void launchUsuallySetting() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportDistanceRemind() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean getChildDistanceRemindStatus() {
        throw new SalNotImplementException();
    }

    @Override
    public void setChildDistanceRemind(boolean open) {
        throw new SalNotImplementException();
    }

    @Override
    public int exeCommand(String cmd) {
        // No exit code is produced; the exception takes the place of any int result.
        throw new SalNotImplementException();
    }

    @Override
    public boolean copyFile(String path, String url, ICopyFileListener listener) {
        // The listener is never called, because the exception is thrown before any copy starts.
        throw new SalNotImplementException();
    }

    @Override
    public void reboot() {
        // Throws at once, so a caller that expects the device to go down keeps running and must
        // handle the exception.
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportTvPie() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean setContentSceneMode(int mode) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportLaunchLocalMedia() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportLaunchTaskManager() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportLaunchUsuallySetting() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportNewEyeProtect() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean getNewEyeProtectMode() {
        throw new SalNotImplementException();
    }

    @Override
    public void setNewEyeProtectMode(boolean mode) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportLaunchAboutNative() {
        throw new SalNotImplementException();
    }

    @Override
    public void launchAboutNative() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportLaunchAirplay() {
        throw new SalNotImplementException();
    }

    @Override
    public void launchAirplay() {
        throw new SalNotImplementException();
    }

    @Override
    public long getAppVersionCode() {
        // The exception stands in for a version number, so 0 is never returned as a fake version.
        throw new SalNotImplementException();
    }

    @Override
    public String getSkyTypeForDisplay() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean powerOffPageFinish() {
        throw new SalNotImplementException();
    }

    @Override
    public int getStandbyAIState() {
        throw new SalNotImplementException();
    }

    @Override
    public void setAIScreenMode(boolean status) {
        throw new SalNotImplementException();
    }

    @Override
    public void setBootSourceHome(boolean click) {
        throw new SalNotImplementException();
    }

    @Override
    public void screenShot(int width, int height, IScreenshotListener screenshotListener) {
        // The width, height and listener are not looked at, and no screenshot callback ever fires
        // from this base.
        throw new SalNotImplementException();
    }

    @Override
    public int getBrightness() {
        throw new SalNotImplementException();
    }

    @Override
    public void setBrightness(int percent) {
        // The percent value is not range-checked here; any overriding class must decide which
        // values it accepts.
        throw new SalNotImplementException();
    }

    @Override
    public void invokeSelsaRixKey(int keycode) {
        throw new SalNotImplementException();
    }

    @Override
    public int getStreamType() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean clearStack() {
        throw new SalNotImplementException();
    }

    @Override
    public String getActiveId() {
        throw new SalNotImplementException();
    }

    @Override
    public void killCurrentRunningPackage(Context context, String pkg) {
        // The context and package name are not used, and no process is touched before the
        // exception.
        throw new SalNotImplementException();
    }
}

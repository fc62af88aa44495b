package veldatia.sal.system;

import android.content.ComponentName;
import android.content.Context;

import veldatia.sal.IModule;

/**
 * Platform system capabilities exposed as a module. Implementations that lack a feature may throw
 * SalNotImplementException, as BaseSystem does, instead of returning a value.
 */
public interface ISystem extends IModule {
    /**
     * Callback for device name changes, registered through setDeviceNameListener.
     */
    interface DeviceNameListener {
        void onDeviceNameChanged(String name);
    }

    /**
     * 把某个服务注册到自启动服务数据库
     * @param packageName
     * @param className
     * @param isBootStart
     */
    void registerKeepAliveServiceByAction(String packageName, String className, boolean isBootStart);

    /**
     * 把某个服务注册到自启动服务数据库
     * @param packageName
     * @param className
     * @param seconds
     */
    void registerKeepAliveServiceByAction(String packageName, String className, int seconds);

    /**
     * 把某个服务从自启动服务数据库中删除
     * @param packageName
     */
    void unRegisterKeepAliveServiceByAction(String packageName);

    /**
     * 本地服务注册定时事件
     * @param displayOffTime
     */
    void regPowerTimeEvent(int displayOffTime);

    /**
     * 本地服务去除注册定时事件
     * @param displayOffTime
     */
    void unRegPowerTimeEvent(int displayOffTime);

    /**
     * 获取system管理器的SessionId
     * @return String
     */
    String getSystemSessionId();

    /**
     * 设置设备名
     */
    void setDeviceName(String name);

    /**
     * 获取设备名
     */
    String getDeviceName();

    /**
     * Registers the callback for device name changes. The base implementation ignores it.
     */
    void setDeviceNameListener(DeviceNameListener listener);

    /**
     * 获取某一个属性值
     * @param propName
     * @return
     */
    String getProperty(String propName,String defaultValue);

    /**
     * 设置某一个属性值
     * @param propName
     * @param val
     */
    void setProperty(String propName, String val);

    /**
     * The second argument is the value to return when the property is absent or cannot be read as
     * this type.
     */
    boolean getPropertyBoolean(String propName, boolean val);

    int getPropertyInt(String propName, int val);

    long getPropertyLong(String propName, long val);


    /**
     * 开机是否启动首页
     *
     * @return
     */
    boolean isBootStartHomePage();

    /**
     * 是否支持通过TV apk 启动 应用市场管理页面
     *
     * @return
     */
    boolean isSupportTvmanager();

    /**
     * 启动本地媒体播放
     */
    boolean launchLocalMedia();

    /**
     * 启动任务管理器
     */
    boolean launchTaskManager();

    /**
     * 单键直达是否可用
     * @return
     */
    boolean isSingleKeyEnable();

    /**
     * 获取ota保存路径
     * @return
     */
    String getOtaSavePath();

    /**
     * 删除文件
     * @param path
     * @return
     */
    boolean deleteFile(String path);

    /**
     * 是否支持运动模式
     * @return
     */
    boolean isSupportSportMode();

    /**
     * 获取运动模式状态
     */
    boolean getSportMode();

    /**
     * 设置进入|退出运动模式
     * @param val
     * @return
     */
    boolean setSportMode(boolean val);

    /**
     * 模拟按键
     * @param keycode
     */
    void invokeKey(int keycode);

    /**
     * 是否支持一键直达
     * @return
     */
    boolean isSupportOneKeyDirect();

    /**
     * 模拟酷开按键
     * @param keycode
     */
    void invokeSelsaRixKey(int keycode);

    /**
     * 是否可以退出到待机
     * @return
     */
    boolean toStandby();

    /**
     * Meaning of control and action values is left to the implementation. BaseSystem names the
     * same parameters status and value.
     */
    void setVoiceLogoControl(int control, int action);

    /**
     * 是否支持设置仅语音模式
     * @return
     */
    boolean isSupportSetAudioOnlyMode();

    /**
     * 设置仅语音模式
     * @param val
     */
    void setAudioOnlyMode(boolean val);

    /**
     * 获取当前home包名
     * @return
     */
    ComponentName getHomePackageName();

    /**
     * 启动常用设置
     */
    void launchUsuallySetting();

    /**
     * 是否支持儿童距离提醒
     * @return
     */
    boolean isSupportDistanceRemind();

    /**
     * 是否打开了距离提醒
     *
     * @return
     */
    boolean getChildDistanceRemindStatus();

    /**
     * 设置是否开启儿童提醒
     *
     * @param childDistanceRemind
     */
    void setChildDistanceRemind(boolean childDistanceRemind);
    /**
     * Returns an int result for the command, with its meaning defined by the implementation.
     */
    int exeCommand(String cmd);

    /**
     * Progress or outcome goes to the listener. The boolean only reports whether the copy was
     * accepted or succeeded, depending on the implementation.
     */
    boolean copyFile(String sourcePath,String targetPath,ICopyFileListener listener);

    void reboot();

    public boolean isSupportTvPie();

    boolean setContentSceneMode(int mode);

    int getStreamType();

    boolean isSupportLaunchLocalMedia();

    boolean isSupportLaunchTaskManager();

    boolean isSupportLaunchUsuallySetting();

    boolean isSupportNewEyeProtect();

    boolean getNewEyeProtectMode();

    void setNewEyeProtectMode(boolean mode);

    boolean isSupportLaunchAboutNative();

    void launchAboutNative();

    boolean isSupportLaunchAirplay();

    void launchAirplay();

    long getAppVersionCode();

    String getSkyTypeForDisplay();

    /**
     * 判断云电视是否退出，或者回到主页面
     * @return
     * true 退回主页面
     * false 不是主页面
     */
    boolean powerOffPageFinish();

    int getStandbyAIState();

    void setAIScreenMode(boolean mode);

    void setBootSourceHome(boolean click);

    void screenShot(int width, int height, IScreenshotListener listener);

    int getBrightness();

    /**
     * The value is taken as a percentage.
     */
    void setBrightness(int percent);

    boolean clearStack();

    String getActiveId();

    /**
     * The context is passed in by the caller, since the module holds none of its own for this
     * call.
     */
    void killCurrentRunningPackage(Context context, String topPkg);
}

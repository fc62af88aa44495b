package veldatia.sal.hardware;

import sal.camera.callback.BooleanCallback;
import sal.camera.callback.FocusFaceCallback;
import sal.camera.callback.FocusHandCallback;

import veldatia.sal.IModule;

/**
 * 摄像头
 */
public interface ICamera extends IModule {

    /**
     * Levels 0 to 10 match the zoom range that getPtzCameraLimit documents, with a minimum of 0
     * and a maximum of 10.
     */
    int LEVEL_0 = 0;
    int LEVEL_1 = 1;
    int LEVEL_2 = 2;
    int LEVEL_3 = 3;
    int LEVEL_4 = 4;
    int LEVEL_5 = 5;
    int LEVEL_6 = 6;
    int LEVEL_7 = 7;
    int LEVEL_8 = 8;
    int LEVEL_9 = 9;
    int LEVEL_10 = 10;

    /**
     * 是否支持摄像头转动
     *
     * @return true : 支持, false: 不支持
     */
    boolean isSupportCameraTurn();

    /**
     * 设置摄像头角度
     *
     * @param vdegree 竖向角度 [-90,90]无限位电机，-19000~19000 步数
     * @param hdegree 横向角度 [-120, 90]无限位电机，-19000~19000步数
     * @return true : 设置成功，false : 设置失败
     */
    boolean setCameraDegree(int vdegree, int hdegree);

    /**
     * Single-angle form, next to the two-axis overload. Its axis and range are not stated here.
     */
    boolean setCameraDegree(int degree);

    /**
     * 获取摄像头垂直角度
     */
    int getCameraVDegree();


    /**
     * 获取摄像头水平角度
     */
    int getCameraHDegree();

    /**
     * 获取摄像头转向角度限位
     *
     * @return int数组详解：
     * [0]: 整型 水平最小角度
     * [1]: 整型 水平最大角度
     * [2]: 整型 垂直最小角度
     * [3]: 整型 垂直最大角度
     */
    int[] getCameraTurnLimit();

    /**
     * Single-angle getter paired with setCameraDegree(int), separate from the vertical and
     * horizontal getters.
     */
    int getCameraDegree();

    /**
     * 注册人脸坐标回调
     */
    void registerFaceInfoListener(FocusFaceCallback callback);

    /**
     * 注册手片坐标回调
     */
    void registerHandInfoListener(FocusHandCallback callback);

    /**
     * 是否支持自动跟随
     */
    boolean isSupportAutoFollow();

    /**
     * 是否支持手势焦点切换
     */
    boolean isSupportGestureFocusSwitch();


    /**
     * 开启自动跟随
     *
     * @param type     类型：
     *                 0 电动跟踪
     *                 1 自动跟踪
     * @param callback 开启跟踪回调
     * @return true 成功，false 失败
     */
    boolean startFollowing(int type, BooleanCallback callback);

    /**
     * 关闭跟随
     *
     * @return true 成功，false 失败
     */
    boolean closeFollowing();

    /**
     * 获取摄像头电源状态
     *
     * @return 1：关机，0：开机
     */
    int getCameraPowerState();

    /**
     * 是否支持ptz摄像头调整
     *
     * @return true 是，false 否
     */
    boolean isSupportPtzCamera();


    /**
     * PTZ摄像头参数范围
     *
     * @return int数组详解：
     * [0]: 整型 水平最小值
     * [1]: 整型 水平最大值
     * [2]: 整型 垂直最小值
     * [3]: 整型 垂直最大值
     * [4]: 整型 放大倍数最小值，现在最小值是0
     * [5]: 整型 放大倍数最大值，现在最大值是10
     */
    int[] getPtzCameraLimit();

    /**
     * PTZ摄像头调控接口
     *
     * @param type        类型。0：不风道，1：水平转向，2：垂直，3，放大倍数
     * @param vpara       水平量化值[getPtzCameraLimit]体现
     * @param hpara       垂直量化值[getPtzCameraLimit]体现
     * @param zoompara    放大倍数[getPtzCameraLimit]体现
     * @return -1：失败，0：成功，1：正在忙
     */
    int ptzCameraInterface(int type, int vpara, int hpara, int zoompara);

    /**
     * 获取摄像头转向类型
     *
     * @return 0：电动摄像头，1：自动摄像头，2：PTZ摄像头，3：XY方向电动摄像头(X：水平方向，Y：垂直方向)，4:XYZ方向电动摄像头(X：水平方向，Y：垂直方向，Z：缩放)
     */
    int getCameraTurnType();

}

package veldatia.sal.hardware;

import android.content.Context;

import sal.core.callback.InfraredCallback;

import veldatia.sal.IModule;

/**
 * 红外
 */
public interface IIr extends IModule {

    /**
     * 发送红外码值
     *
     * @param code 设备使用，三方遥控使用红外码值
     */
    void sendInfraredCode(byte[] code);

    /**
     * 设置学习红外状态监听
     *
     * @param context       上下文
     * @param callBack      学习状态
     * @param isOpenOrStart 开启或打开
     */
    void setLearnInfraredCallBack(Context context, InfraredCallback callBack, boolean isOpenOrStart);

    /**
     * 判断是否有红外设备
     *
     * @return true有 false无
     */
    boolean isIrDevice();


    /**
     * Sends key values as an int array, unlike sendInfraredCode, which takes raw code bytes.
     */
    void sendIrCtrl(int[] irCustomerCtrl);
}

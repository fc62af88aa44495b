package veldatia.sal.impl.aosp.hardware;

import android.content.Context;

import sal.core.callback.InfraredCallback;

import veldatia.sal.hardware.BaseIr;

/**
 * No infrared device on this platform: sends and learning do nothing.
 */
public class IrImpl extends BaseIr {

    @Override
    public void sendInfraredCode(byte[] code) {
    }

    @Override
    public void setLearnInfraredCallBack(Context context, InfraredCallback callback, boolean isOpenOrStart) {
    }

    @Override
    public boolean isIrDevice() {
        return false;
    }

    @Override
    public void sendIrCtrl(int[] keys) {
    }
}

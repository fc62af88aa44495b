/*
 * Default IIr in which all four infrared methods (sending byte codes or int key arrays, setting
 * the learning callback, and the device probe) throw SalNotImplementException until a subclass
 * overrides them.
 */
package veldatia.sal.hardware;

import android.content.Context;

import sal.core.callback.InfraredCallback;

import veldatia.sal.exception.SalNotImplementException;

public class BaseIr implements IIr {
    @Override
    public void sendInfraredCode(byte[] code) {
        throw new SalNotImplementException();
    }

    @Override
    public void setLearnInfraredCallBack(Context context, InfraredCallback infraredCallback, boolean isOpenOrStart) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isIrDevice() {
        throw new SalNotImplementException();
    }

    @Override
    public void sendIrCtrl(int[] keys) {
        throw new SalNotImplementException();

    }

}

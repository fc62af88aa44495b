/*
 * Fallback for IDeviceInfo in which every getter throws SalNotImplementException rather than
 * returning null or an empty string, so a missing device property shows up as an exception at the
 * call site. A platform subclass supplies values by overriding only the getters it supports, and
 * the rest keep throwing.
 */
package veldatia.sal.platform;

import veldatia.sal.exception.SalNotImplementException;

public class BaseDeviceInfo implements IDeviceInfo {
    @Override
    public String getBarCode() {
        throw new SalNotImplementException();
    }

    @Override
    public String getCaCardAreaCode() {
        throw new SalNotImplementException();
    }

    @Override
    public String getCaCardNumber() {
        throw new SalNotImplementException();
    }

    @Override
    public String getDeviceID() {
        throw new SalNotImplementException();    }

    @Override
    public String getBrand() {
        throw new SalNotImplementException();
    }

    @Override
    public String getModel() {
        throw new SalNotImplementException();
    }

    @Override
    public String getChipName() {
        throw new SalNotImplementException();
    }

    @Override
    public String getChip() {
        throw new SalNotImplementException();
    }

    @Override
    public String getMac() {
        throw new SalNotImplementException();
    }

    @Override
    public String getPattern() {
        throw new SalNotImplementException();
    }

    /**
     * The return type is the DEVICE_TYPE enum nested in IDeviceInfo, whose constants are TV, BOX
     * and PAD.
     */
    @Override
    public DEVICE_TYPE getDeviceType() {
        throw new SalNotImplementException();
    }

    @Override
    public String getSn() {
        throw new SalNotImplementException();
    }

    @Override
    public String getDeviceName() {
        throw new SalNotImplementException();
    }
}

package veldatia.sal.platform;

import veldatia.sal.IModule;

/**
 * 设备信息
 */
public interface IDeviceInfo extends IModule {

    /**
     * @return 获取设备的品牌
     */
    String getBrand();

    /**
     * @return 获取设备的型号
     */
    String getModel();

    /**
     * @return 获取设备的芯片名
     */
    String getChip();

    /**
     * @return 获取设备的芯片名称
     */
    String getChipName();

    /**
     * @return 获取设备的MAC地址
     */
    String getMac();

    /**
     * The device pattern string, with no documented format.
     */
    String getPattern();

    /**
     * @return 获取设备SN
     */
    String getSn();

    /**
     * 设备类型
     */
    enum DEVICE_TYPE {
        /**
         * Only these three device kinds are modelled.
         */
        TV, BOX, PAD
    }

    /**
     * @return 获取设备类型
     */
    DEVICE_TYPE getDeviceType();

    /**
     * @return 获取设备条形码
     */
    String getBarCode();

    /**
     * Area code of the CA card.
     */
    String getCaCardAreaCode();

    String getCaCardNumber();

    /**
     * @return 获取设备ID
     */
    String getDeviceID();

    /**
     * @return 获取设备名
     */
    String getDeviceName();
}

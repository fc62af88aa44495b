/*
 * Module contract for installing and uninstalling packages by name. Each call returns an int and
 * also reports its outcome through a callback. The result constants are plain ints: install
 * success and uninstall success are both 0, and install unknown failure and uninstall failure are
 * both -1, so a code can only be read correctly together with the operation that returned it.
 */
package veldatia.sal.pack;

import veldatia.sal.IModule;

public interface IPackInstaller extends IModule {

    /**
     * 安装成功
     */
    int INSTALL_SUCCESS_RESULT = 0;
    /**
     * 安装失败：未知原因
     */
    int INSTALL_FAILED_UNKNOW_RESULT = -1;
    /**
     * 安装失败：存储空间不足
     */
    int INSTALL_FAILED_INSUFFICIENT_STORAGE_RESULT = -2;
    /**
     * 安装失败：文件到APK的URI不存在或错误
     */
    int INSTALL_FAILED_INVALID_URI_RESULT = -3;
    /**
     * 安装失败：无法解析软件包
     */
    int INSTALL_FAILED_INVALID_APK_RESULT = -4;
    /**
     * 将文件安装到SD卡是不允许的
     */
    int INSTALL_FAILED_SYSTEMUID_TO_SDCARD_RESULT = -5;
    /**
     * 安装失败：找不到SD卡
     */
    int INSTALL_FAILED_NO_SDCARD_RESULT = -6;
    /**
     * 卸载成功
     */
    int UNINSTALL_SUCCESS_RESULT = 0;
    /**
     * 卸载失败
     */
    int UNINSTALL_FAILED_RESULT = -1;

    /**
     * Reports an install outcome for the name in xpk; a failure carries an int error code plus two
     * separate text fields, msg and description.
     */
    interface InstallCallback {
        /**
         * 当安装成功
         */
        void onSuccess(String xpk);
        /**
         * 当安装失败或错误
         */
        void onFailure(String xpk, int error, String msg, String description);
    }

    /**
     * 安装软件包
     *
     * @param pckName 需要安装的软件包
     */
    int install(String pckName, InstallCallback installCallback);
    /**
     * Same argument list and int return as install, with the outcome again delivered through
     * InstallCallback.
     */
    int installAuto(String pckName, InstallCallback installCallback);

    /**
     * Uninstall outcome per package name; unlike install failures, a failure here carries only a
     * code and one message.
     */
    interface UninstallCallback {
        void onSuccess(String pckName);
        void onFailure(String pckName, int error, String msg);
    }

    /**
     * @param pckName 需要卸载的软件包
     */
    int unInstall(String pckName, UninstallCallback uninstallCallback);


}

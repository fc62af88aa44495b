package veldatia.sal.pack;

import veldatia.sal.exception.SalNotImplementException;

/**
 * Default installer: every method throws SalNotImplementException until a platform overrides it.
 */
public class BasePackageInstaller implements IPackInstaller {

    @Override
    public int install(String pckName, InstallCallback installCallback) {
        // Throws so the proxy moves on to the next platform; an override must not call super.
        throw new SalNotImplementException();
    }

    @Override
    public int installAuto(String pckName, InstallCallback installCallback) {
        throw new SalNotImplementException();
    }

    @Override
    public int unInstall(String pckName, UninstallCallback uninstallCallback) {
        throw new SalNotImplementException();
    }
}

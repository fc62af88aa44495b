/*
 * Default IPackage in which every operation (silent installer lookup, cache clearing, force stop,
 * last-used time and system-signature check) throws SalNotImplementException. A platform subclass
 * overrides just the package operations it can perform, and any call left unimplemented fails
 * loudly.
 */
package veldatia.sal.pack;

import android.content.Context;

import veldatia.sal.exception.SalNotImplementException;

public class BasePackage implements IPackage {

    @Override
    public IPackInstaller getSilentInstaller(Context context) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean clearPackageCache(Context context, String packname) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean forceStopPackage(Context context, String packname) {
        throw new SalNotImplementException();
    }

    @Override
    public long getLastUsedTime(Context context, String packageName) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isPackageSystemSign(Context context, String packageName) {
        throw new SalNotImplementException();
    }
}

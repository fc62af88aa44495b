/*
 * CCOS platform: it returns a new CcosSalFactory and reports itself available when its system
 * package is installed and a vendor version path exists.
 */
package sal.platform;

import android.content.Context;

import device.info.DeviceInfo;

import veldatia.sal.ISalFactory;
import veldatia.sal.impl.ccos.CcosSalFactory;

public class CcosPlatform implements SalPlatform {
    @Override
    public String getName(Context context) {
        return "CCOS";
    }

    @Override
    public ISalFactory createFactory(Context context) {
        return new CcosSalFactory();
    }

    public boolean isAvailable(Context context) {
        // Both conditions must hold; a non-empty vendor version path alone is not enough.
        return DeviceInfo.isPackageInstalled(context, "com.elraro.system") && !DeviceInfo.getVendorVersionPath().equals("");
    }
}

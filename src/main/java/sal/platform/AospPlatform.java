/*
 * Fallback platform that SalInitializer always registers last; it names itself "AOSP" and returns
 * a new AospSalFactory on each call.
 */
package sal.platform;

import android.content.Context;

import veldatia.sal.ISalFactory;
import veldatia.sal.impl.aosp.AospSalFactory;

public class AospPlatform implements SalPlatform {
    @Override
    public String getName(Context context) {
        return "AOSP";
    }

    @Override
    public ISalFactory createFactory(Context context) {
        return new AospSalFactory();
    }
}

/*
 * Contract for each platform: a display name and a factory, which may be null.
 */
package sal.platform;

import android.content.Context;

import veldatia.sal.ISalFactory;

public interface SalPlatform {
    String getName(Context context);
    ISalFactory createFactory(Context context);
}

/*
 * Concrete provider that adds nothing to BaseDeviceInfo2; getDeviceInfo instantiates it as the
 * shared provider.
 */
package sal.device;

import android.content.Context;

public final class DeviceInfoImpl2 extends DeviceInfoCollector.BaseDeviceInfo2
{
    public DeviceInfoImpl2(Context context)
    {
        super(context);
    }

}

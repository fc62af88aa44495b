/*
 * Reports whether system property persist.sys.pressure.test equals exactly the string true.
 */
package system.pressure;

import android.os.SystemProperties;

public class PressureTest {
    public static boolean isPressureTestEnabled(){
        String value = SystemProperties.get("persist.sys.pressure.test");
        return value != null && value.equals("true");
    }
}

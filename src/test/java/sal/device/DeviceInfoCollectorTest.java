package sal.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;

import app.store.server.ServerSettings;

import com.example.smartapp.SmartApplication;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// a plain Application: the app's start task would set the license in the background
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DeviceInfoCollectorTest {

    /**
     * The license fields are static, so they are cleared before and after each test.
     */
    @Before
    @After
    public void clearLicense() {
        ServerSettings.license = "";
        ServerSettings.licenseHost = "";
    }

    @Test
    public void headersCarryDeviceValuesAndTheLicenseOnlyWithLicenseAndHost() {
        // Both the static SmartApplication.appContext and the local are set to the same
        // application.
        Context context = SmartApplication.appContext = RuntimeEnvironment.getApplication();
        SystemProperties.set("persist.sys.panel_size", "55");
        SystemProperties.set("persist.sys.selectedCountry", "Türkiye");
        Map<String, String> device = DeviceInfoCollector.getDeviceInfo(context);
        assertEquals(Build.MODEL, device.get("cModel"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), device.get("cTcVersion"));
        assertEquals(context.getPackageName(), device.get("cPkg"));
        assertEquals("55", device.get("cSize"));
        assertEquals("normal", device.get("cPattern"));
        // a header value outside printable ASCII travels URL-encoded
        assertEquals("T%C3%BCrkiye", device.get("country"));
        assertEquals("utf-8", device.get("Accept-Charset"));
        // empty values are left out, not sent empty
        assertFalse(device.containsKey("supportSource"));

        ServerSettings.license = "L-1";
        // A license without a licenseHost adds no cLicense header; both must be non-empty.
        assertFalse(ServerSettings.headerProvider.getHeaders().containsKey("cLicense"));
        ServerSettings.licenseHost = "127.0.0.1";
        Map<String, String> headers = ServerSettings.headerProvider.getHeaders();
        assertEquals("L-1", headers.get("cLicense"));
        assertEquals("127.0.0.1", headers.get("cLicenseHost"));
        // headerVersion is fixed at 12, and the device fields travel in the same header set.
        assertEquals("12", headers.get("headerVersion"));
        assertEquals(Build.MODEL, headers.get("cModel"));
    }
}

package app.device2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemProperties;

import device.info.DeviceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import system.pressure.PressureTest;

@RunWith(RobolectricTestRunner.class)
public class DevicePropsTest {

    @Test
    public void flagsFollowTheSystemProperties() {
        // With no properties set, every flag reads false except audio-picture support, which
        // defaults to true.
        assertFalse(DeviceProps.isBoxMachine());
        assertFalse(DeviceProps.isPbsSwitchOn());
        assertTrue(DeviceProps.checkAudioPictureSupported());
        assertFalse(DeviceProps.isFacSingleKeyEnabled());
        assertFalse(PressureTest.isPressureTestEnabled());
        // no platform version file on this host: not version 8 firmware
        assertFalse(DeviceInfo.isV8Version);

        // A skyform of BOX marks a box machine and turns audio-picture support off.
        SystemProperties.set("ro.build.skyform", "BOX");
        assertTrue(DeviceProps.isBoxMachine());
        assertFalse(DeviceProps.checkAudioPictureSupported());
        // Skyform goes back to "tv", so this shows that a pbsswitch of "1" alone also turns
        // audio-picture support off.
        SystemProperties.set("ro.build.skyform", "tv");
        SystemProperties.set("persist.sys.pbsswitch", "1");
        assertFalse(DeviceProps.checkAudioPictureSupported());
        SystemProperties.set("third.get.facSingleKeyEnable", "true");
        assertTrue(DeviceProps.isFacSingleKeyEnabled());
        // The pressure-test flag matches only lowercase "true"; "TRUE" leaves it off.
        SystemProperties.set("persist.sys.pressure.test", "TRUE");
        assertFalse(PressureTest.isPressureTestEnabled());
        SystemProperties.set("persist.sys.pressure.test", "true");
        assertTrue(PressureTest.isPressureTestEnabled());
    }
}

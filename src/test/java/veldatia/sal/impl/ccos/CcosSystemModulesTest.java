package veldatia.sal.impl.ccos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;
import android.view.KeyEvent;

import app.elraro.api.ApiUtil;

import com.elraro.provider.PlatformProvider;
import com.elraro.system.data.ScreenshotRetData;
import com.obbetia.framework.data.ExternDiskInfo;
import com.obbetia.framework.data.Mode;
import com.obbetia.framework.virtualinput.ObbetiaKeyMap;
import com.obbetia.tvos.ipcservice.SkyIPCConnector;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import platform.tianci.api.system.TcSystemApi;

import sdk.tianci.system.binder.SystemServiceBinder;
import sdk.tianci.system.connect.SystemServiceConnector;

import sal.core.Sal;
import sal.core.SalModules;
import sal.proxy.SalModuleProxy;

import veldatia.sal.ad.IAD;
import veldatia.sal.impl.ccos.click.ClickEventImpl;
import veldatia.sal.picture.CCPictureMode;
import veldatia.sal.picture.IPicture;
import veldatia.sal.setting.ISetting;
import veldatia.sal.storage.IStorage;
import veldatia.sal.storage.SDevice;
import veldatia.sal.system.IScreenshotListener;
import veldatia.sal.system.ISystem;

/**
 * The CCOS system, settings, storage, screensaver, ad and picture jobs, reached through
 * Sal.getModule with the platform stand-in in place: current firmware, and the IPC path of 3.x.
 */
@RunWith(RobolectricTestRunner.class)
public class CcosSystemModulesTest {
    private Application context;
    private PlatformProvider platform;

    /**
     * Each test starts on 6.20 firmware; a test that calls install again replaces the platform and
     * resets the SAL.
     */
    @Before
    public void startOnThePlatform() throws IOException {
        context = RuntimeEnvironment.getApplication();
        platform = FakePlatform.install("6.20.230101");
    }

    @After
    public void removeThePlatform() {
        FakePlatform.uninstall();
    }

    @Test
    public void systemKeepsItsSettingsOnThePlatformAndTakesAScreenshot() {
        ISystem system = Sal.getModule(context, SalModules.system);
        List<String> names = new ArrayList<>();
        // null unregisters, and is not kept to break the next broadcast
        system.setDeviceNameListener(null);
        system.setDeviceNameListener(names::add);
        system.setDeviceName("Living room");
        assertEquals("Living room", system.getDeviceName());
        // The device-name listener is told by broadcast, so only after idling.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Living room"), names);
        system.setBootSourceHome(false);
        assertFalse(system.isBootStartHomePage());
        system.setNewEyeProtectMode(true);
        assertTrue(system.getNewEyeProtectMode());
        system.setBrightness(42);
        assertEquals(42, system.getBrightness());
        system.registerKeepAliveServiceByAction("com.example.keep", "com.example.KEEP", true);
        // Keep-alive registrations are kept by package, with the action as the value.
        assertEquals("com.example.KEEP", TcSystemApi.keepAlive.get("com.example.keep"));
        system.unRegisterKeepAliveServiceByAction("com.example.keep");
        assertFalse(TcSystemApi.keepAlive.containsKey("com.example.keep"));

        List<ScreenshotRetData> shots = new ArrayList<>();
        system.screenShot(320, 180, new IScreenshotListener() {
            @Override
            public void onScreenshotSuccess(String path, int width, int height) {
            }

            @Override
            public void onScreenshotFailed(int code, String msg) {
            }

            @Override
            public void onScreenshotCallback(ScreenshotRetData data) {
                shots.add(data);
            }
        });
        // The callback ran before screenShot returned; no idle comes between them.
        assertEquals(1, shots.size());
        assertEquals(320, shots.get(0).getWidth());
        // The shot was written to a non-empty file.
        assertTrue(new File(shots.get(0).getPath()).length() > 0);
    }

    @Test
    public void deviceNameGoesOnlyToTheListenerSetLast() {
        ISystem system = Sal.getModule(context, SalModules.system);
        List<String> first = new ArrayList<>();
        List<String> last = new ArrayList<>();
        system.setDeviceNameListener(first::add);
        system.setDeviceNameListener(last::add);
        system.setDeviceName("Kitchen");
        shadowOf(Looper.getMainLooper()).idle();
        // The first listener was replaced, so it hears nothing.
        assertEquals(Arrays.asList(), first);
        assertEquals(Arrays.asList("Kitchen"), last);
    }

    @Test
    public void onFirmware3ScreenshotKeysAndRecoveryGoThroughTheIpcConnector() throws IOException {
        // A 3.x version file sends system, key and setting calls through the IPC connector.
        FakePlatform.install("3.20.190101");
        SkyIPCConnector connector = FakePlatform.installIpc();
        ISystem system = Sal.getModule(context, SalModules.system);
        shadowOf(Looper.getMainLooper()).idle();

        List<String> shots = new ArrayList<>();
        system.screenShot(320, 180, new IScreenshotListener() {
            @Override
            public void onScreenshotSuccess(String path, int width, int height) {
                shots.add(width + "x" + height + " " + new File(path).exists());
            }

            @Override
            public void onScreenshotFailed(int code, String msg) {
                shots.add(msg);
            }

            @Override
            public void onScreenshotCallback(ScreenshotRetData data) {
            }
        });
        // the platform shoots the whole screen when it cannot scale, and the shot is then released
        assertEquals(Arrays.asList("1920x1080 true"), shots);
        // Connector commands are recorded as "package/command".
        assertTrue(connector.commands.contains("com.elraro.system/TC_SYSTEM_CMD_RELEASE_SCREENSHOT"));

        system.invokeSelsaRixKey(KeyEvent.KEYCODE_DPAD_UP);
        system.invokeKey(ObbetiaKeyMap.ObbetiaKey.SKY_KEY_HOME.key_value());
        // The Android key code is sent under its platform name, and the platform key under its own
        // name.
        assertEquals(Arrays.asList("SKY_KEY_UP", "SKY_KEY_HOME"), connector.keys);

        ISetting setting = Sal.getModule(context, SalModules.setting);
        setting.startRecovery();
        assertTrue(connector.commands.contains("com.obbetia.colorful.uilogic/TC_UILOGIC_CMD_SET_RECOVERY"));
        setting.startSystemUpdate();
        // On 3.x the update opens the loader's activity; on current firmware it opens an action
        // intent.
        assertEquals("com.elraro.loader.loaderservice.TvosLoaderServiceActivity",
                shadowOf(context).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingsOpenTheFirmwaresScreensAndAskTheLoaderForAnUpgrade() {
        ISetting setting = Sal.getModule(context, SalModules.setting);
        assertTrue(setting.isSupportStartPictureSetting());
        setting.startSystemUpdate();
        assertEquals("android.settings.SYSTEM_UPGRADE", shadowOf(context).getNextStartedActivity().getAction());
        setting.startRecovery();
        assertEquals("android.settings.GENERAL_SYSTEM_SETTINGS.RECOVERY", shadowOf(context).getNextStartedActivity().getAction());
        // No upgrade is reported until the loader key holds true.
        assertFalse(setting.isSystemUpgradeExist());
        platform.values.put("LOADERSERVICE_CMD_HAS_UPGRADE", true);
        assertTrue(setting.isSystemUpgradeExist());
    }

    @Test
    public void storageListsThePlatformsDisksThatAreMountedAndTellsListenersOfANewOne() throws Exception {
        IStorage storage = Sal.getModule(context, SalModules.storage);
        BlockingQueue<SDevice> mounted = new LinkedBlockingQueue<>();
        storage.addStorageListener(new IStorage.StorageListener() {
            @Override
            public void onDeviceMounted(SDevice device) {
                mounted.add(device);
            }

            @Override
            public void onDeviceRemoved(SDevice device) {
            }
        });
        // Two disks are known to the platform, but only sda1 is given a mounted volume below, so
        // OLD is left out.
        platform.values.put("EXTERNAL_DISKS", ApiUtil.serializeObject(new ArrayList<>(Arrays.asList(
                disk("USB", "/mnt/usb/sda1"), disk("OLD", "/mnt/usb/sdb1")))));
        shadowOf(context.getSystemService(StorageManager.class)).addStorageVolume(new StorageVolume("usb",
                new File("/mnt/usb/sda1"), new File("/mnt/usb/sda1"), "USB", false, true, false, false, false, 0,
                Process.myUserHandle(), null, "sda1", Environment.MEDIA_MOUNTED));
        List<SDevice> devices = storage.getStorageDevices(context);
        assertEquals(1, devices.size());
        assertEquals("USB", devices.get(0).getLabel());
        assertEquals("/mnt/usb/sda1", devices.get(0).getMountPoint());
        assertTrue(devices.get(0).isExternal());

        // the disk is looked for again a while after the mount broadcast
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file:///mnt/usb/sda1")));
        shadowOf(Looper.getMainLooper()).idle();
        // The new device can arrive after the idle, so the test waits up to 10 s; a timeout gives
        // null and fails the next line.
        SDevice device = mounted.poll(10, TimeUnit.SECONDS);
        assertEquals("/mnt/usb/sda1", device.getMountPoint());
    }

    private static ExternDiskInfo disk(String label, String path) {
        ExternDiskInfo disk = new ExternDiskInfo();
        disk.label = label;
        disk.path = path;
        return disk;
    }

    @Test
    public void screensaverDelayIsThePlatformsSettingFromFirmware550On() {
        // 3 is the 10 minutes option
        platform.values.put("SKY_SYSTEM_ENV_START_SCREEN_SAVER_MODE", 3);
        // 600000 ms is the 10 minutes.
        assertEquals(600000, Sal.getModule(context, SalModules.screensaver).getDreamTime());
    }

    @Test
    public void screensaverDelayOnATwoPartFirmwareVersionAndWithoutAnAnswer() throws IOException {
        // "5.60" has no third part and still counts as 5.60 or later.
        platform = FakePlatform.install("5.60");
        platform.values.put("SKY_SYSTEM_ENV_START_SCREEN_SAVER_MODE", 3);
        assertEquals(600000, Sal.getModule(context, SalModules.screensaver).getDreamTime());
        // without the bound service and no value over the IPC the delay is the default 0
        SystemServiceConnector connector = SystemServiceConnector.getInstance(context);
        SystemServiceBinder binder = connector.binder;
        // The binder is restored in finally, even when the assertion fails.
        connector.binder = null;
        try {
            assertEquals(0, Sal.getModule(context, SalModules.screensaver).getDreamTime());
        } finally {
            connector.binder = binder;
        }
    }

    @Test
    public void clickEventModuleOfThisPlatformComesFirst() {
        // the module has no call yet, so its job is to be registered
        SalModuleProxy click = (SalModuleProxy) Proxy.getInvocationHandler(Sal.getModule(context, SalModules.clickEvent));
        // The first entry in the proxy is the module the proxy calls first.
        assertTrue(click.entries[0].module instanceof ClickEventImpl);
    }

    @Test
    public void adKeepsTheBootMediaStateAndFollowsTheBootAdProperty() {
        IAD ad = Sal.getModule(context, SalModules.ad);
        ad.mediaBootStart();
        assertTrue(ad.isMediaBootStart());
        ad.onResUpdateFinish();
        assertTrue(ad.isResUpdateFinish());
        // Finishing the resource update clears the boot-start state.
        assertFalse(ad.isMediaBootStart());
        ad.mediaBootFinish();
        assertTrue(ad.isMediaBootFinish());
        assertFalse(ad.isSupportVideoAd());
        System.setProperty("sky.general.BOOT_AD", "true");
        try {
            assertTrue(ad.isSupportVideoAd());
        } finally {
            System.clearProperty("sky.general.BOOT_AD");
        }
    }

    @Test
    public void pictureModesAreThePlatformsKnownOnes() {
        // Of the three platform modes, two are returned, with mode 5 second.
        platform.values.put("SKY_CFG_TV_PICTURE_MODE_LIST", ApiUtil.serializeObject(new ArrayList<>(Arrays.asList(
                new Mode(0), new Mode(5), new Mode(30)))));
        IPicture picture = Sal.getModule(context, SalModules.picture);
        List<CCPictureMode> modes = picture.getPictureModeList();
        assertEquals(2, modes.size());
        assertEquals(5, modes.get(1).type);
        picture.setPictureMode(new CCPictureMode(5));
        assertEquals(5, picture.getCurPictureMode().type);
    }
}

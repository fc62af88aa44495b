package veldatia.sal.impl.aosp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.app.usage.StorageStatsManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.NetworkInfo;
import android.net.RouteInfo;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.Looper;
import android.os.PowerManager;
import android.os.Process;
import android.os.storage.StorageManager;
import android.os.storage.StorageVolume;

import java.io.File;
import java.io.FileOutputStream;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageInstaller;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowWifiInfo;
import org.robolectric.shadows.StorageVolumeBuilder;

import sal.core.Sal;
import sal.core.SalModules;
import sal.init.SalInitializer;

import veldatia.sal.audio.IAudio;
import veldatia.sal.hardware.IScreen;
import veldatia.sal.impl.aosp.pack.utils.SilentInstaller;
import veldatia.sal.network.INetwork;
import veldatia.sal.network.IpInfo;
import veldatia.sal.network.wifi.CCWifiItem;
import veldatia.sal.network.wifi.IWifi;
import veldatia.sal.pack.IPackInstaller;
import veldatia.sal.pack.IPackage;
import veldatia.sal.storage.IStorage;
import veldatia.sal.storage.SDevice;
import veldatia.sal.system.ISystem;

/**
 * Each module's job on plain Android, reached through Sal.getModule as callers reach it.
 */
@RunWith(RobolectricTestRunner.class)
public class AospModulesTest {
    private Application context;

    @Before
    @After
    public void resetSal() {
        // SAL state is static; it is reset before and after each test so every getModule call
        // initializes again from this test's context.
        context = RuntimeEnvironment.getApplication();
        SalInitializer.platforms.clear();
        SalInitializer.factories.clear();
        SalInitializer.modules.clear();
        SalInitializer.initialized.set(false);
    }

    @Test
    public void deviceAndSystemInfoSystemAndSettingsAnswerFromAndroid() {
        assertEquals(Build.MODEL, Sal.getModule(context, SalModules.deviceInfo).getModel());
        assertEquals(Build.VERSION.SDK_INT, Sal.getModule(context, SalModules.systemInfo).getVersionCode());
        ISystem system = Sal.getModule(context, SalModules.system);
        system.setProperty("persist.sys.active_id", "A-17");
        // getActiveId reads back the persist.sys.active_id property set through the same module.
        assertEquals("A-17", system.getActiveId());
        final List<String> names = new ArrayList<>();
        // a listener set again replaces the earlier one and still hears the changes
        system.setDeviceNameListener(name -> names.add("replaced " + name));
        system.setDeviceNameListener(names::add);
        system.setDeviceName("Living room");
        assertEquals("Living room", system.getDeviceName());
        context.sendBroadcast(new Intent(BluetoothAdapter.ACTION_LOCAL_NAME_CHANGED));
        // The receiver runs only once the main looper is idled; the list shows the earlier
        // listener was never called.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("Living room"), names);
        system.launchAboutNative();
        assertEquals("android.settings.DEVICE_INFO_SETTINGS", shadowOf(context).getNextStartedActivity().getAction());
        Sal.getModule(context, SalModules.setting).startSettings();
        assertEquals("android.settings.SETTINGS", shadowOf(context).getNextStartedActivity().getAction());
        system.reboot();
        assertEquals(1, shadowOf((PowerManager) context.getSystemService(Context.POWER_SERVICE)).getTimesRebooted());
    }

    /**
     * Builds a mounted volume on a real directory; removable marks it as external.
     */
    private static StorageVolume volume(File dir, boolean removable) {
        dir.mkdirs();
        return new StorageVolumeBuilder(dir.getName(), dir, dir.getName(), Process.myUserHandle(), Environment.MEDIA_MOUNTED)
                .setIsRemovable(removable).build();
    }

    @Test
    public void storageSizesDevicesMountListenersAndScreensaverTime() throws Exception {
        // Counts are in blocks: with 4096-byte blocks, 100 total gives 409600 bytes and 30
        // available gives 122880, while the 40 free blocks are not read as available.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 100, 40, 30);
        shadowOf((StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE))
                .setStorageDeviceFreeAndTotalBytes(StorageManager.UUID_DEFAULT, 1L << 30, 8L << 30);
        StorageManager manager = (StorageManager) context.getSystemService(Context.STORAGE_SERVICE);
        File internal = new File(context.getFilesDir(), "internal");
        shadowOf(manager).addStorageVolume(volume(internal, false));
        IStorage storage = Sal.getModule(context, SalModules.storage);
        assertEquals(100L * 4096, storage.getDataTotalSize());
        assertEquals(30L * 4096, storage.getDataAvailableSize());
        assertEquals(8L << 30, storage.getDeviceTotalSize());
        // Total memory only has to be positive, as it is not set here.
        assertTrue(storage.getTotalMem() > 0);

        // a disk plugged in and pulled out reaches the listener; the volume present at start does not
        final BlockingQueue<String> events = new LinkedBlockingQueue<>();
        storage.addStorageListener(new IStorage.StorageListener() {
            @Override
            public void onDeviceMounted(SDevice device) {
                events.add("mounted " + device.getLabel() + " " + device.getMediaType() + " " + device.isExternal());
            }

            @Override
            public void onDeviceRemoved(SDevice device) {
                events.add("removed " + device.getLabel());
            }
        });
        File usb = new File(context.getFilesDir(), "usb");
        shadowOf(manager).addStorageVolume(volume(usb, true));
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.fromFile(usb)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("mounted usb 2 true", events.poll(10, TimeUnit.SECONDS));
        // While usb is mounted both volumes are listed.
        assertEquals(2, storage.getStorageDevices(context).size());
        // The volume list is rebuilt without usb before the unmount broadcast, so the module finds
        // it gone.
        shadowOf(manager).resetStorageVolumeList();
        shadowOf(manager).addStorageVolume(volume(internal, false));
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_UNMOUNTED, Uri.fromFile(usb)));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("removed usb", events.poll(10, TimeUnit.SECONDS));
        // Nothing more arrives within 100 ms, so the internal volume never reported.
        assertNull(events.poll(100, TimeUnit.MILLISECONDS));

        Sal.getModule(context, SalModules.screensaver).setDreamTime(600000);
        assertEquals(600000, Sal.getModule(context, SalModules.screensaver).getDreamTime());
    }

    @Test
    public void audioSetsVolumeAndMutesTheMusicStream() {
        IAudio audio = Sal.getModule(context, SalModules.audio);
        audio.setVolume(5);
        assertEquals(5, audio.getVolume());
        audio.mute(context);
        assertTrue(audio.isMute(context));
        audio.unMute(context);
        assertFalse(audio.isMute(context));
        // A null sound mode is refused with -1.
        assertEquals(-1, audio.setSoundMode(null));
    }

    @Test
    public void screenTraitsAndModulesWithoutHardwareAnswerUnsupported() {
        Sal.getModule(context, SalModules.system).setProperty("persist.sys.panel_size", "55");
        IScreen screen = Sal.getModule(context, SalModules.screen);
        assertEquals("55", screen.getPanelSize());
        assertFalse(screen.is4K());
        // Modules without hardware on plain Android answer null or false instead of throwing.
        assertNull(Sal.getModule(context, SalModules.picture).getPictureModeList());
        assertFalse(Sal.getModule(context, SalModules.tv).hasTv());
        assertFalse(Sal.getModule(context, SalModules.camera).isSupportCameraTurn());
        assertFalse(Sal.getModule(context, SalModules.ir).isIrDevice());
        assertFalse(Sal.getModule(context, SalModules.ad).isSupportVideoAd());
    }

    @Test
    public void networkReportsStateTypeAddressesAndChanges() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_ETHERNET, 0, true, NetworkInfo.State.CONNECTED));
        LinkProperties properties = new LinkProperties();
        // The /24 prefix gives the netmask 255.255.255.0.
        properties.addLinkAddress(new LinkAddress("192.168.1.20/24"));
        properties.addRoute(new RouteInfo(InetAddress.getByName("192.168.1.1")));
        properties.addDnsServer(InetAddress.getByName("192.168.1.2"));
        shadowOf(cm).setLinkProperties(cm.getActiveNetwork(), properties);

        INetwork network = Sal.getModule(context, SalModules.network);
        assertTrue(network.isNetConnect());
        // The module reports 7 for Ethernet, its own code, not the platform's TYPE_ETHERNET value.
        assertEquals(7, network.getNetType());
        IpInfo info = network.getIpInfo();
        assertEquals(Arrays.asList("192.168.1.20", "255.255.255.0", "192.168.1.1", "192.168.1.2"),
                Arrays.asList(info.getIp(), info.getNetmask(), info.getGateway(), info.getDns0()));

        final List<String> changes = new ArrayList<>();
        network.addNetListener((connected, type) -> changes.add(connected + " " + type));
        // With no active network the listener hears disconnected with type 0.
        shadowOf(cm).setActiveNetworkInfo(null);
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("false 0"), changes);
    }

    @Test
    public void wifiScansReportsTheCurrentAccessPointAndConnects() {
        WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setScanResults(Arrays.asList(
                ShadowScanResult.newInstance("home", "aa:bb:cc:dd:ee:01", "[WPA2-PSK-CCMP]", -50, 2412)));
        final List<CCWifiItem> scanned = new ArrayList<>();
        IWifi module = Sal.getModule(context, SalModules.wifi);
        module.scanWifi(scanned::addAll);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, scanned.size());
        assertEquals("home", scanned.get(0).ssid);
        assertEquals(1, scanned.get(0).encrypt);

        // Without connection info, getWifiInfo answers null.
        assertNull(module.getWifiInfo());
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("home");
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:01");
        shadowOf(info).setNetworkId(3);
        shadowOf(wifi).setConnectionInfo(info);
        CCWifiItem current = module.getWifiInfo();
        assertEquals("home", current.ssid);
        // The current access point reports the same encrypt as its scan result.
        assertEquals(1, current.encrypt);

        CCWifiItem office = new CCWifiItem();
        office.ssid = "office";
        office.pwd = "secret";
        module.connectWifi(office);
        WifiConfiguration configured = wifi.getConfiguredNetworks().get(0);
        // SSID and key are stored in quotes, as WifiConfiguration expects for plain-text values.
        assertEquals(Arrays.asList("\"office\"", "\"secret\""), Arrays.asList(configured.SSID, configured.preSharedKey));
        assertTrue(shadowOf(wifi).isNetworkEnabled(configured.networkId));
    }

    @Test
    public void packageInstallsAndUninstallsSilentlyOnlyWithTheInstallRightAndForceStops() throws Exception {
        IPackage pack = Sal.getModule(context, SalModules.packageModule);
        // Without INSTALL_PACKAGES the module hands out some installer other than SilentInstaller.
        assertFalse(pack.getSilentInstaller(context) instanceof SilentInstaller);
        assertFalse(pack.isPackageSystemSign(context, context.getPackageName()));
        assertTrue(pack.forceStopPackage(context, "com.example.demo"));
        assertTrue(shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE))
                .isPackageForceStopped("com.example.demo"));

        shadowOf(context).grantPermissions(Manifest.permission.INSTALL_PACKAGES);
        final List<String> results = new ArrayList<>();
        IPackInstaller installer = pack.getSilentInstaller(context);
        // the installer blocks until the platform reports the committed session on the main thread
        FutureTask<Integer> install = startInstall(apk("demo.apk", "com.example.demo"), results);
        // Idling delivers the session result, which wakes the waiting install thread.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, (int) install.get(5, TimeUnit.SECONDS));
        // onFailure is also called on success, with error 0 and the message success.
        assertEquals(Arrays.asList("0 com.example.demo success"), results);

        // a plain system app is never uninstalled; another app leaves through the platform installer
        results.clear();
        IPackInstaller.UninstallCallback uninstallCallback = new IPackInstaller.UninstallCallback() {
            @Override
            public void onSuccess(String pckName) {
            }

            @Override
            public void onFailure(String pckName, int error, String msg) {
                results.add(pckName + " " + error + " " + msg);
            }
        };
        PackageInfo systemApp = new PackageInfo();
        systemApp.packageName = "com.example.system";
        systemApp.applicationInfo = new ApplicationInfo();
        systemApp.applicationInfo.packageName = systemApp.packageName;
        systemApp.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        shadowOf(context.getPackageManager()).installPackage(systemApp);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.demo";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        shadowOf(context.getPackageManager()).installPackage(info);
        // A system app is refused at once with -1, without reaching the platform installer.
        assertEquals(-1, installer.unInstall("com.example.system", uninstallCallback));
        FutureTask<Integer> uninstall = new FutureTask<>(() -> installer.unInstall("com.example.demo", uninstallCallback));
        Thread thread = new Thread(uninstall);
        thread.start();
        ShadowPackageInstaller platform = shadowOf(context.getPackageManager().getPackageInstaller());
        // Waits until the uninstall has reached the platform installer or the thread has ended, so
        // the package is not removed before the request.
        while (platform.getLastUninstalledStatusReceiver("com.example.demo") == null && thread.isAlive()) {
            Thread.sleep(5);
        }
        shadowOf(context.getPackageManager()).removePackage("com.example.demo");
        assertEquals(0, (int) uninstall.get(5, TimeUnit.SECONDS));
        // The successful uninstall also reaches onFailure, with error 0 and an empty message.
        assertEquals(Arrays.asList("com.example.system -1 com.example.system not need installed", "com.example.demo 0 "), results);
    }

    @Test
    public void installsRunningTogetherEachFinishAndAnApkThatCannotBeCopiedFails() throws Exception {
        shadowOf(context).grantPermissions(Manifest.permission.INSTALL_PACKAGES);
        final List<String> results = new ArrayList<>();
        File demo = apk("demo.apk", "com.example.demo");
        // Both installs wait at the same time; one idle finishes both, and the results keep their
        // start order.
        FutureTask<Integer> first = startInstall(demo, results);
        FutureTask<Integer> second = startInstall(apk("other.apk", "com.example.other"), results);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, (int) first.get(5, TimeUnit.SECONDS));
        assertEquals(0, (int) second.get(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("0 com.example.demo success", "0 com.example.other success"), results);
        // an APK that is gone when it is copied into the session fails instead of waiting
        assertTrue(demo.delete());
        assertEquals(-1, (int) startInstall(demo, results).get(5, TimeUnit.SECONDS));
    }

    private File apk(String name, String packageName) throws Exception {
        File apk = new File(context.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(apk)) {
            // Only a two-byte header is written; the package name comes from the archive info
            // registered for this path.
            out.write(new byte[]{'P', 'K'});
        }
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        shadowOf(context.getPackageManager()).setPackageArchiveInfo(apk.getPath(), info);
        return apk;
    }

    /** Starts an install on its own thread and returns once it waits for the platform or has ended. */
    private FutureTask<Integer> startInstall(File apk, List<String> results) throws Exception {
        IPackInstaller installer = Sal.getModule(context, SalModules.packageModule).getSilentInstaller(context);
        FutureTask<Integer> install = new FutureTask<>(() -> installer.install(apk.getPath(), new IPackInstaller.InstallCallback() {
            @Override
            public void onSuccess(String xpk) {
            }

            @Override
            public void onFailure(String xpk, int error, String msg, String description) {
                results.add(error + " " + msg + " " + description);
            }
        }));
        Thread thread = new Thread(install);
        thread.start();
        // WAITING means the install is parked for the platform result; idling the main looper
        // earlier could deliver the result before anyone waits for it.
        while (thread.getState() != Thread.State.WAITING && thread.isAlive()) {
            Thread.sleep(5);
        }
        return install;
    }
}

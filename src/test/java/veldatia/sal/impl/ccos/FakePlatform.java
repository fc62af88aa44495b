package veldatia.sal.impl.ccos;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;

import app.elraro.api.ApiUtil;
import app.system.SystemManagerHolder;

import com.elraro.provider.PlatformProvider;
import com.obbetia.tvos.ipcservice.SkyIPCConnector;

import ipc.client.CmdService;
import ipc.client.IpcClient;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import lib.system.api.helper.CameraHelper;
import lib.system.api.helper.EffectDetector;
import lib.system.api.helper.TcSystemHelper;

import sal.init.SalInitializer;

import tvsdk.core.tv.api.system.TvEventHub;
import tvsdk.core.tv.service.remote.setting.SettingController;
import tvsdk.core.tv.service.remote.system.TvController;

import vendor.system.core.api.SystemApi;

/**
 * The vendor platform as a test sets it up before the SAL starts: its system package, the firmware
 * version file (under ANDROID_ROOT, which the build points at a scratch folder) and the platform
 * provider. The SAL and the caches bound to an earlier test's application start again.
 */
public class FakePlatform {
    /**
     * The provider from the last install; installIpc shares its values.
     */
    private static PlatformProvider platform;

    /**
     * Writes the version file before the restart, so the cleared CCOS.version is read again from
     * the new file.
     */
    public static PlatformProvider install(String version) throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.elraro.system";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        // The platform's system package must be known to the package manager.
        shadowOf(context.getPackageManager()).installPackage(info);
        File file = versionFile();
        // The scratch folder may not have the vendor directory yet.
        file.getParentFile().mkdirs();
        try (FileWriter writer = new FileWriter(file)) {
            writer.write(version);
        }
        restart();
        // Registered under this authority after the restart, so the module reaches it on the first
        // call.
        platform = Robolectric.setupContentProvider(PlatformProvider.class, "com.elraro.provider");
        return platform;
    }

    /**
     * The platform's IPC connector service (package com.elraro.ipc), bound when the SAL starts the
     * IPC client: call it after install and before the first Sal.getModule, then idle the main
     * looper. Its system service keeps config values in the provider's store.
     */
    public static SkyIPCConnector installIpc() {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.elraro.ipc";
        shadowOf(app.getPackageManager()).installPackage(info);
        SkyIPCConnector connector = new SkyIPCConnector(app.getCacheDir());
        // The connector and the provider share one map, so config a test puts in the provider is
        // visible over IPC.
        connector.config = platform.values;
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.elraro.ipc", "com.obbetia.tvos.ipcservice.SkyIPCService"), connector);
        return connector;
    }

    public static void uninstall() {
        // With the file gone, a later test that does not install finds no firmware version.
        versionFile().delete();
        restart();
    }

    private static File versionFile() {
        return new File(Environment.getRootDirectory(), "vendor/ElraroVersion");
    }

    /**
     * Clears every static and cached singleton bound to an earlier application, so the next
     * getModule builds everything again.
     */
    private static void restart() {
        CCOS.version = null;
        ApiUtil.contentResolver = null;
        SystemManagerHolder.instance = null;
        CmdService.initialized = false;
        IpcClient.instance = null;
        IpcClient.connectorHolder.connector = null;
        TcSystemHelper.instance = null;
        CameraHelper.instance = null;
        EffectDetector.instance = null;
        SystemApi.instance = null;
        TvEventHub.instance = null;
        // These two are replaced with new objects, not cleared, because tests fill them before the
        // first getModule.
        TvController.instance = new TvController();
        SettingController.instance = new SettingController();
        SalInitializer.platforms.clear();
        SalInitializer.factories.clear();
        SalInitializer.modules.clear();
        // Clearing the flag makes the next getModule run SAL initialization again.
        SalInitializer.initialized.set(false);
    }
}

/*
 * Builds one holder of platform service modules. The constructor initializes the SAL layer and the
 * command service, then fetches each module by key into a public field. getInstance creates the
 * object on its first call from the application context and later returns the same object,
 * ignoring any new context. It uses no locking.
 */
package app.device;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import ipc.client.CmdService;

import sal.core.Sal;
import sal.core.SalModules;
import sal.init.SalInitializer;

import veldatia.sal.audio.IAudio;
import veldatia.sal.hardware.IIr;
import veldatia.sal.hardware.IScreen;
import veldatia.sal.network.INetwork;
import veldatia.sal.network.wifi.IWifi;
import veldatia.sal.picture.IPicture;
import veldatia.sal.platform.IDeviceInfo;
import veldatia.sal.platform.ISystemInfo;
import veldatia.sal.setting.ISetting;
import veldatia.sal.system.ISystem;

//设备相关api管理器
public class DeviceManager {

    public static DeviceManager instance;

    public Context context;
    public ISetting settings;
    public IPicture picture;
    public IAudio audio;
    public IScreen screen;
    public INetwork network;
    public IIr ir;
    public IWifi wifi;
    public IDeviceInfo deviceInfo;
    public ISystem system;
    public ISystemInfo systemInfo = null;

    public static DeviceManager getInstance(Context context) {
        if (instance == null) {
            // Passing the application context keeps the singleton from holding an activity alive.
            instance = new DeviceManager(context.getApplicationContext());
        }
        return instance;
    }

    public DeviceManager(Context context) {
        this.context = context;

        Context ctx;
        // Activities and services are narrowed to their application context for SAL initialization
        // only. The command service and module lookups below still receive the original context.
        if (context instanceof Activity || context instanceof Service) {
            ctx = context.getApplicationContext();
        } else {
            ctx = context;
        }
        SalInitializer.init(ctx);
        CmdService.init(context);
        settings = Sal.getModule(context, SalModules.setting);
        deviceInfo = Sal.getModule(context, SalModules.deviceInfo);
        systemInfo = Sal.getModule(context, SalModules.systemInfo);
        system = Sal.getModule(context, SalModules.system);
        picture = Sal.getModule(context, SalModules.picture);
        audio = Sal.getModule(context, SalModules.audio);
        screen = Sal.getModule(context, SalModules.screen);
        network = Sal.getModule(context, SalModules.network);
        ir = Sal.getModule(context, SalModules.ir);
        wifi = Sal.getModule(context, SalModules.wifi);
    }

}

/*
 * Builds the AOSP module registry: initModules fills the inherited modules table with one
 * implementation per SalModules key, seventeen in all, covering network, settings, hardware,
 * platform info, media and storage. Most implementations take the Context passed to initModules;
 * camera, IR, system info, TV and package do not.
 */
package veldatia.sal.impl.aosp;

import android.content.Context;

import sal.core.SalModules;

import veldatia.sal.BaseSalModules;
import veldatia.sal.impl.aosp.ad.AdImpl;
import veldatia.sal.impl.aosp.audio.AudioImpl;
import veldatia.sal.impl.aosp.click.ClickEventImpl;
import veldatia.sal.impl.aosp.hardware.CameraImpl;
import veldatia.sal.impl.aosp.hardware.IrImpl;
import veldatia.sal.impl.aosp.hardware.ScreenImpl;
import veldatia.sal.impl.aosp.network.NetworkImpl;
import veldatia.sal.impl.aosp.network.WifiImpl;
import veldatia.sal.impl.aosp.pack.PackageImpl;
import veldatia.sal.impl.aosp.picture.PictureImpl;
import veldatia.sal.impl.aosp.platform.DeviceInfoImpl;
import veldatia.sal.impl.aosp.platform.SystemInfoImpl;
import veldatia.sal.impl.aosp.screensaver.ScreensaverImpl;
import veldatia.sal.impl.aosp.setting.SettingImpl;
import veldatia.sal.impl.aosp.storage.StorageImpl;
import veldatia.sal.impl.aosp.system.SystemImpl;
import veldatia.sal.impl.aosp.tv.TvImpl;

public class AospSalModules extends BaseSalModules {
    /**
     * Keeps the constructor's Context; initModules does not read it and works from its own
     * argument.
     */
    private Context mContext;

    /**
     * The base constructor runs first, so mContext is assigned only after super(context) returns.
     */
    public AospSalModules(Context context) {
        super(context);
        mContext = context;
    }

    @Override
    public void initModules(Context context) {
        modules.put(SalModules.network, new NetworkImpl(context));
        modules.put(SalModules.setting, new SettingImpl(context));
        modules.put(SalModules.camera, new CameraImpl());
        modules.put(SalModules.ir, new IrImpl());
        modules.put(SalModules.screen, new ScreenImpl(context));
        modules.put(SalModules.deviceInfo, new DeviceInfoImpl(context));
        modules.put(SalModules.systemInfo, new SystemInfoImpl());
        modules.put(SalModules.system, new SystemImpl(context));
        modules.put(SalModules.tv, new TvImpl());
        modules.put(SalModules.picture, new PictureImpl(context));
        modules.put(SalModules.audio,new AudioImpl(context));
        modules.put(SalModules.packageModule,new PackageImpl());
        modules.put(SalModules.storage,new StorageImpl(context));
        modules.put(SalModules.ad,new AdImpl(context));
        modules.put(SalModules.screensaver,new ScreensaverImpl(context));
        modules.put(SalModules.wifi,new WifiImpl(context));
        modules.put(SalModules.clickEvent,new ClickEventImpl(context));
    }

}

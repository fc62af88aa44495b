/*
 * Fills the inherited modules map with the CCOS implementation of each module, keyed by SalModules
 * constants. CmdService.init runs before any implementation is constructed. Only the wifi module
 * is guarded: if its constructor throws, no wifi entry is added and the clickEvent registration
 * after it still runs, while an exception from any other constructor ends the method and leaves
 * later keys unregistered.
 */
package veldatia.sal.impl.ccos;

import android.content.Context;

import ipc.client.CmdService;

import sal.core.SalModules;

import veldatia.sal.BaseSalModules;
import veldatia.sal.impl.ccos.ad.AdImpl;
import veldatia.sal.impl.ccos.audio.AudioImpl;
import veldatia.sal.impl.ccos.click.ClickEventImpl;
import veldatia.sal.impl.ccos.hardware.CameraImpl;
import veldatia.sal.impl.ccos.hardware.IrImpl;
import veldatia.sal.impl.ccos.hardware.ScreenImpl;
import veldatia.sal.impl.ccos.network.NetworkImpl;
import veldatia.sal.impl.ccos.network.WifiImpl;
import veldatia.sal.impl.ccos.picture.PictureImpl;
import veldatia.sal.impl.ccos.platform.DeviceInfoImpl;
import veldatia.sal.impl.ccos.platform.SystemInfoImpl;
import veldatia.sal.impl.ccos.screensaver.ScreensaverImpl;
import veldatia.sal.impl.ccos.setting.SettingImpl;
import veldatia.sal.impl.ccos.storage.StorageImpl;
import veldatia.sal.impl.ccos.system.SystemImpl;
import veldatia.sal.impl.ccos.tv.TvImpl;

public class CcosSalModules extends BaseSalModules {
    public CcosSalModules(Context context) {
        super(context);
    }

    @Override
    public void initModules(Context context) {
        // Must stay first, ahead of every module constructor below.
        CmdService.init(context);
        modules.put(SalModules.network, new NetworkImpl(context));
        modules.put(SalModules.setting, new SettingImpl(context));
        modules.put(SalModules.camera, new CameraImpl(context));
        modules.put(SalModules.ir, new IrImpl(context));
        modules.put(SalModules.screen, new ScreenImpl(context));
        modules.put(SalModules.deviceInfo, new DeviceInfoImpl(context));
        modules.put(SalModules.systemInfo, new SystemInfoImpl(context));
        modules.put(SalModules.system, new SystemImpl(context));
        modules.put(SalModules.tv, new TvImpl(context));
        modules.put(SalModules.picture, new PictureImpl(context));
        modules.put(SalModules.audio, new AudioImpl(context));
        modules.put(SalModules.storage, new StorageImpl(context));
        modules.put(SalModules.ad, new AdImpl(context));
        modules.put(SalModules.screensaver, new ScreensaverImpl(context));

        /*加try,防止该模块异常导致初始化流程提前退出*/
        try {
            // On failure the wifi key gets no entry, so code looking up wifi has to cope with its
            // absence.
            modules.put(SalModules.wifi, new WifiImpl(context));
        }catch(Exception e){
            e.printStackTrace();
        }
        // Placed after the guarded block so a wifi failure does not stop this registration.
        modules.put(SalModules.clickEvent , new ClickEventImpl(context));
    }


}

/*
 * Gathers eighteen module interface classes into named constants, such as SalModules.camera for
 * ICamera, giving one place to find each module type.
 */
package sal.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import veldatia.sal.ad.IAD;
import veldatia.sal.ai.IAI;
import veldatia.sal.audio.IAudio;
import veldatia.sal.click.IClickEvent;
import veldatia.sal.hardware.ICamera;
import veldatia.sal.hardware.IIr;
import veldatia.sal.hardware.IScreen;
import veldatia.sal.network.INetwork;
import veldatia.sal.network.wifi.IWifi;
import veldatia.sal.pack.IPackage;
import veldatia.sal.picture.IPicture;
import veldatia.sal.platform.IDeviceInfo;
import veldatia.sal.platform.ISystemInfo;
import veldatia.sal.screensaver.IScreensaver;
import veldatia.sal.setting.ISetting;
import veldatia.sal.storage.IStorage;
import veldatia.sal.system.ISystem;
import veldatia.sal.tv.ITv;

@Retention(RetentionPolicy.SOURCE)
public @interface SalModules {
    /**
     * Each constant is typed Class<? extends X> and holds X.class itself, so it can be passed
     * wherever that interface's class object is expected.
     */
    Class<? extends IAI> ai = IAI.class;
    Class<? extends IAudio> audio = IAudio.class;
    Class<? extends ICamera> camera = ICamera.class;
    Class<? extends IIr> ir = IIr.class;
    Class<? extends IScreen> screen = IScreen.class;

    Class<? extends INetwork> network = INetwork.class;
    Class<? extends IPackage> packageModule = IPackage.class;
    Class<? extends IPicture> picture = IPicture.class;
    Class<? extends IDeviceInfo> deviceInfo = IDeviceInfo.class;
    Class<? extends ISystemInfo> systemInfo = ISystemInfo.class;

    Class<? extends ISetting> setting = ISetting.class;
    Class<? extends IStorage> storage = IStorage.class;
    Class<? extends ISystem> system = ISystem.class;
    Class<? extends ITv> tv = ITv.class;
    Class<? extends IAD> ad = IAD.class;

    Class<? extends IScreensaver> screensaver = IScreensaver.class;
    Class<? extends IWifi> wifi = IWifi.class;
    Class<? extends IClickEvent> clickEvent = IClickEvent.class;
}

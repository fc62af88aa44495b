package veldatia.sal.impl.ccos;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.os.Parcel;

import app.elraro.api.ApiUtil;

import com.elraro.net.data.SkyIpInfo;
import com.elraro.net.data.SkyWifiAPItem;
import com.elraro.net.data.SkyWifiAPStaticItem;
import com.elraro.provider.PlatformProvider;
import com.elraro.tv.define.SkyTvDefine;
import com.elraro.tv.define.object.Source;
import com.obbetia.smc.bean.FocusFaceInfo;
import com.obbetia.tvos.ipcservice.SkyIPCConnector;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.TreeSet;

import lib.service.effect.EffectDetectInterface;
import lib.system.api.helper.CameraHelper;
import lib.system.api.helper.EffectFaceCallback;
import lib.system.api.helper.EffectHandCallback;
import lib.system.api.ipc.CallbackRegistry;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemProperties;
import org.robolectric.shadows.ShadowWifiInfo;

import sal.core.Sal;
import sal.core.SalModules;
import sal.core.callback.InfraredCallback;

import tvsdk.core.tv.api.system.TvEventHub;
import tvsdk.core.tv.service.remote.system.TvController;

import veldatia.sal.audio.CCAudioMode;
import veldatia.sal.audio.IAudio;
import veldatia.sal.hardware.ICamera;
import veldatia.sal.hardware.IIr;
import veldatia.sal.hardware.IScreen;
import veldatia.sal.hardware.cameradata.FocusHandInfo;
import veldatia.sal.network.INetwork;
import veldatia.sal.network.IpInfo;
import veldatia.sal.network.wifi.CCWifiItem;
import veldatia.sal.network.wifi.CCWifiStaticItem;
import veldatia.sal.network.wifi.IWifi;
import veldatia.sal.platform.IDeviceInfo;
import veldatia.sal.platform.ISystemInfo;
import veldatia.sal.tv.CCSourceInfo;
import veldatia.sal.tv.ITv;

/**
 * The CCOS network, Wi-Fi, audio, TV, screen, camera, IR, device-info and system-info modules, as
 * callers reach them through Sal.getModule, against the platform stand-ins.
 */
@RunWith(RobolectricTestRunner.class)
public class CcosDeviceModulesTest {
    /**
     * The one Robolectric application every module here is built from; FakePlatform installs its
     * packages and services against the same object.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    /**
     * Runs after every test, so the version file and all static state are gone before the next
     * test installs its own firmware.
     */
    @After
    public void tearDown() {
        FakePlatform.uninstall();
    }

    /**
     * Broadcast receivers and posted work run only when the main looper is idled; an assertion
     * made before this sees nothing delivered.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Every item shares this BSSID, capability string, level -40 and 2412 MHz; only the SSID and
     * password vary per call.
     */
    private static CCWifiItem wifiItem(String ssid, String pwd) {
        CCWifiItem item = new CCWifiItem(ssid, "02:00:00:00:00:01", "[WPA2-PSK-CCMP]", -40, 2412);
        item.pwd = pwd;
        return item;
    }

    /**
     * A CCWifiStaticItem is built through its CREATOR; the parcel holds the two parcelables it
     * reads, both null, then the Wi-Fi item and IP are set.
     */
    private static CCWifiStaticItem staticItem(CCWifiItem wifi, String ip) {
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(null, 0);
        parcel.writeParcelable(null, 0);
        // Rewinds to the start; without it the reads would begin past the written data.
        parcel.setDataPosition(0);
        CCWifiStaticItem item = CCWifiStaticItem.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        IpInfo ipInfo = new IpInfo();
        ipInfo.setIp(ip);
        item.setIpInfo(ipInfo);
        item.setWifiAPItem(wifi);
        return item;
    }

    @Test
    public void networkGivesThePlatformsIpAndTypeToCallersAndListeners() throws Exception {
        PlatformProvider platform = FakePlatform.install("6.20.230101");
        SkyIpInfo ip = new SkyIpInfo();
        ip.ip = "127.0.0.5";
        ip.gateway = "127.0.0.1";
        // Values the module asks the platform for are stored serialized with ApiUtil, the form the
        // module decodes.
        platform.values.put("TC_NETWORK_CMD_GET_IP_INFO", ApiUtil.serializeObject(ip));
        platform.values.put("TC_NETWORK_CMD_GET_NET_TYPE", ApiUtil.serializeObject("ETHERNET"));
        INetwork network = Sal.getModule(context, SalModules.network);

        assertEquals("127.0.0.5", network.getIp());
        assertEquals("127.0.0.1", network.getIpInfo().getGateway());
        // The platform's "ETHERNET" comes back as type 7.
        assertEquals(7, network.getNetType());
        List<Integer> types = new ArrayList<>();
        // a listener that removes itself does not keep the next one from being told
        network.addNetListener(new INetwork.NetListener() {
            @Override
            public void onNetChanged(boolean connected, int type) {
                // Removes itself during the notification round.
                network.removeNetListener(this);
            }
        });
        network.addNetListener((connected, type) -> types.add(type));
        context.sendBroadcast(new Intent("android.net.conn.CONNECTIVITY_CHANGE"));
        idle();
        // Exactly one entry: the second listener was told once, with the same type 7 as
        // getNetType.
        assertEquals(Arrays.asList(7), types);
    }

    @Test
    public void ipSettingsSortByAddress() {
        List<SkyIpInfo> infos = new ArrayList<>();
        for (String address : new String[] {"192.168.1.5", "10.0.0.5", "192.168.1.5"}) {
            SkyIpInfo info = new SkyIpInfo();
            info.ip = address;
            // Gateway, DNS and netmask are equal across all three, so only the address tells them
            // apart.
            info.gateway = info.dns0 = "192.168.1.1";
            info.netmask = "255.255.255.0";
            infos.add(info);
        }
        assertEquals(Arrays.asList(infos.get(1), infos.get(0)), new ArrayList<>(new TreeSet<>(infos)));
    }

    @Test
    public void wifiConnectsReportsAndScansThroughThePlatformProvider() throws Exception {
        PlatformProvider platform = FakePlatform.install("6.20.230101");
        // The scan list is stored as a plain list, not serialized like the other values.
        platform.values.put("TC_NETWORK_CMD_WIFI_START_SCAN_WIFI_INFO_LIST", new ArrayList<>(Arrays.asList(
                new SkyWifiAPItem("cafe", "02:00:00:00:00:02", "[ESS]", -60, 5180))));
        IWifi wifi = Sal.getModule(context, SalModules.wifi);

        wifi.connectWifi(wifiItem("home", "secret"));
        assertEquals("home", wifi.getWifiInfo().ssid);
        wifi.connectWifiByStatic(staticItem(wifiItem("office", "pw"), "127.0.0.9"));
        assertEquals("office", wifi.getWifiInfo().ssid);

        List<CCWifiItem> found = new ArrayList<>();
        // the platform answers the scan through the callback the module registered
        wifi.scanWifi(found::addAll);
        assertEquals(1, found.size());
        assertEquals("cafe", found.get(0).ssid);
        // The frequency passes through unchanged from the platform's access point.
        assertEquals(5180, found.get(0).frequency);
    }

    @Test
    public void onFirmware4WifiAndVolumeGoThroughTheIpcConnector() throws Exception {
        // A 4.x version file sends Wi-Fi and audio through the IPC connector; installIpc must
        // follow install and come before the first getModule.
        FakePlatform.install("4.10.180101");
        SkyIPCConnector connector = FakePlatform.installIpc();
        connector.accessPoints.add(new SkyWifiAPItem("cafe", "02:00:00:00:00:02", "[ESS]", -60, 5180));
        connector.accessPoints.add(new SkyWifiAPItem("home", "02:00:00:00:00:01", "[WPA2-PSK-CCMP]", -40, 2412));
        IWifi wifi = Sal.getModule(context, SalModules.wifi);
        // Lets the bind to the connector complete before any call goes through it.
        idle();

        List<CCWifiItem> found = new ArrayList<>();
        wifi.scanWifi(found::addAll);
        assertEquals(2, found.size());
        // The connector's order is kept: "home" was added second.
        assertEquals("home", found.get(1).ssid);

        wifi.connectWifi(wifiItem("home", "secret"));
        // connectedAp holds whatever the module sent last, so its type shows which connect call
        // was used.
        SkyWifiAPItem connected = (SkyWifiAPItem) connector.connectedAp;
        assertEquals("home", connected.ssid);
        assertEquals("secret", connected.pwd);
        wifi.connectWifiByStatic(staticItem(wifiItem("cafe", ""), "127.0.0.9"));
        SkyWifiAPStaticItem connectedStatic = (SkyWifiAPStaticItem) connector.connectedAp;
        assertEquals("cafe", connectedStatic.wifiAPItem.ssid);
        assertEquals("127.0.0.9", connectedStatic.ipInfo.ip);
        // a static request naming no network is dropped, nothing is sent
        wifi.connectWifiByStatic(staticItem(wifiItem(null, ""), "127.0.0.8"));
        // Still the same object, so no second request reached the connector.
        assertEquals(connectedStatic, connector.connectedAp);
        // the current network is Android's, named as it was configured
        WifiManager wifiManager = context.getSystemService(WifiManager.class);
        WifiConfiguration config = new WifiConfiguration();
        // Android stores SSIDs in quotes; getWifiInfo reports it without them.
        config.SSID = "\"home\"";
        WifiInfo current = ShadowWifiInfo.newInstance();
        shadowOf(current).setNetworkId(wifiManager.addNetwork(config));
        shadowOf(wifiManager).setConnectionInfo(current);
        assertEquals("home", wifi.getWifiInfo().ssid);

        IAudio audio = Sal.getModule(context, SalModules.audio);
        // On this firmware the volume lives in the connector's config, which is the provider's
        // store.
        audio.setVolume(30);
        assertEquals(30, audio.getVolume());
    }

    @Test
    public void audioVolumeMuteAndSoundModeRoundTripThroughThePlatform() throws Exception {
        FakePlatform.install("6.20.230101");
        IAudio audio = Sal.getModule(context, SalModules.audio);

        audio.setVolume(37);
        assertEquals(37, audio.getVolume());
        audio.mute(context);
        assertTrue(audio.isMute(context));
        audio.unMute(context);
        assertFalse(audio.isMute(context));
        // A sound mode set by type reads back with the same type.
        audio.setSoundMode(new CCAudioMode(3));
        assertEquals(3, audio.getCurSoundMode().type);
    }

    @Test
    public void tvListsSwitchesHoldsSourcesAndPassesOnEvents() throws Exception {
        FakePlatform.install("6.20.230101");
        Source hdmi = new Source("HDMI1", 1);
        hdmi.signalState = SkyTvDefine.SOURCE_SIGNAL_STATE.PLAY;
        TvController.instance.sources.addAll(Arrays.asList(new Source("ATV", 0), hdmi));
        ITv tv = Sal.getModule(context, SalModules.tv);

        List<CCSourceInfo> sources = tv.getSourceList();
        assertEquals(2, sources.size());
        // HDMI1 is reported with type 8, and its PLAY signal state as 1.
        assertEquals(8, sources.get(1).currentType);
        assertEquals(1, sources.get(1).signalState);
        assertTrue(tv.switchSource(sources.get(1)));
        assertEquals("HDMI1", tv.getCurrentSource().name);
        tv.holdSource(sources.get(1), null, null, 0, 0, 1920, 1080);
        assertTrue(tv.releaseSource(sources.get(1)));
        // A source can be released once; a second release of the same source returns false.
        assertFalse(tv.releaseSource(sources.get(1)));

        List<String> events = new ArrayList<>();
        // The proxy records every callback method with the name of its source, so an unexpected
        // callback would show up in the list.
        tv.setTvCallBack((ITv.TvCallBack) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{ITv.TvCallBack.class},
                (proxy, method, args) -> events.add(method.getName() + " " + ((CCSourceInfo) args[0]).name)));
        // The hub's listener is the one the module registered; the platform Source reaches the
        // caller as a CCSourceInfo.
        TvEventHub.instance.listener.onSourceAdded(new Source("HDMI2", 2));
        assertEquals(Arrays.asList("onSourceAdded HDMI2"), events);
    }

    @Test
    public void screenReadsThePanelAndTheOledFixState() throws Exception {
        PlatformProvider platform = FakePlatform.install("6.20.230101");
        platform.values.put("OLED_SCREEN_FIX_STATE", ApiUtil.serializeObject(2));
        // A JVM system property, cleared in finally so later tests see no panel type.
        System.setProperty("sky.general.PANEL", "oled|4k");
        try {
            IScreen screen = Sal.getModule(context, SalModules.screen);
            assertTrue(screen.isOLED());
            assertEquals(2, screen.getOledScreenFixState());
        } finally {
            System.clearProperty("sky.general.PANEL");
        }
    }

    /** The smart-camera effect service, as the platform binds it. */
    static class EffectService extends EffectDetectInterface.Stub {
        EffectFaceCallback face;
        EffectHandCallback hand;
        int followType;

        @Override
        public void registerFaceCallback(EffectFaceCallback callback) {
            face = callback;
        }

        @Override
        public void registerHandCallback(EffectHandCallback callback) {
            hand = callback;
        }

        @Override
        public void setFollowType(int type) {
            followType = type;
        }
    }

    @Test
    public void cameraTurnsThroughThePlatformAndFollowsFacesAndHandsThroughTheEffectService() throws Exception {
        PlatformProvider platform = FakePlatform.install("6.20.230101");
        platform.values.put("ptz_camera", true);
        ICamera camera = Sal.getModule(context, SalModules.camera);
        // The turn type is set on the helper the module uses, after the module is created.
        CameraHelper.getInstance(context).cameraTurnType = 2;
        assertTrue(camera.setCameraDegree(30, 5));
        assertTrue(camera.isSupportPtzCamera());
        // The limit is read on each call, so putting it after the module starts is enough.
        platform.values.put("COMMON/getPtzCameraLimit", new int[]{90, 0, -30, 30});
        assertArrayEquals(new int[]{90, 0, -30, 30}, camera.getCameraTurnLimit());
        CameraHelper.getInstance(context).cameraTurnType = 1;
        assertTrue(camera.setCameraDegree(14, 0));
        // The vertical degree read back is 10, not a value passed in.
        assertEquals(10, camera.getCameraVDegree());

        PackageInfo smc = new PackageInfo();
        smc.packageName = "com.obbetia.smc";
        // The smart-camera package must be installed for the effect-service bind to resolve.
        shadowOf(context.getPackageManager()).installPackage(smc);
        EffectService service = new EffectService();
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.obbetia.action.EffectDetect").setPackage("com.obbetia.smc"),
                new ComponentName("com.obbetia.smc", "com.obbetia.smc.EffectService"), service);
        List<Object> results = new ArrayList<>();
        assertTrue(camera.startFollowing(2, results::add));
        idle();
        // The follow result arrives only once the bind completes on the main looper.
        assertEquals(Arrays.asList(true), results);
        assertEquals(2, service.followType);

        // FocusFaceInfo(1, 10, ...) carries left = 10, which is what this listener records.
        camera.registerFaceInfoListener(info -> results.add(info.left));
        service.face.onFaceInfo(new FocusFaceInfo(1, 10, 20, 30, 40));
        camera.registerHandInfoListener(results::add);
        FocusHandInfo hand = new FocusHandInfo();
        service.hand.onHandInfo(hand);
        // Results arrive in call order: the follow result, then the face's left, then the hand
        // object itself.
        assertEquals(Arrays.asList(true, 10, hand), results);
        // a second caller, while the service is still connected, is told so at once
        List<Object> again = new ArrayList<>();
        assertTrue(camera.startFollowing(2, again::add));
        assertEquals(Arrays.asList(true), again);
        assertTrue(camera.closeFollowing());
    }

    @Test
    public void irSendsCodesAndPassesLearnedCodesToTheCallerUntilUnregistered() throws Exception {
        PlatformProvider platform = FakePlatform.install("6.20.230101");
        IIr ir = Sal.getModule(context, SalModules.ir);
        ir.sendInfraredCode(new byte[]{1, 2, 3});
        // The bytes are handed to the platform unchanged under this key.
        assertArrayEquals(new byte[]{1, 2, 3}, (byte[]) platform.values.get("SKY_GFG_TV_INFRARED_LEARNING"));

        List<Object> learned = new ArrayList<>();
        InfraredCallback callback = new InfraredCallback() {
            @Override
            public void onInfraredLearnedFailed(int code) {
                learned.add(code);
            }

            @Override
            public void onInfraredLearnedSuccess(byte[] code) {
                learned.add(code[0]);
            }
        };
        ir.setLearnInfraredCallBack(context, callback, true);
        // The base broadcast is copied for each event, so the extras of one never leak into the
        // next.
        Intent event = new Intent(CallbackRegistry.ACTION).putExtra("cmd", "SKY_GFC_TV_INFRARED_LEARNING_LISTENER");
        context.sendBroadcast(new Intent(event).putExtra("method", "onInfraredLearnedSuccess").putExtra("param", new byte[]{9}));
        context.sendBroadcast(new Intent(event).putExtra("method", "onInfraredLearnedFailed").putExtra("param", 4));
        idle();
        // Success passes on the first byte of the learned code, failure the error code.
        assertEquals(Arrays.asList((Object) (byte) 9, 4), learned);

        // false unregisters the same callback.
        ir.setLearnInfraredCallBack(context, callback, false);
        context.sendBroadcast(new Intent(event).putExtra("method", "onInfraredLearnedFailed").putExtra("param", 5));
        idle();
        // Nothing was added after unregistering, so the list still holds two entries.
        assertEquals(2, learned.size());
    }

    @Test
    public void deviceInfoReadsPropertiesAndFallsBackToThePlatformsMac() throws Exception {
        PlatformProvider platform = FakePlatform.install("6.20.230101");
        platform.values.put("MAC", ApiUtil.serializeObject("AA:BB:CC:00:11:22"));
        ShadowSystemProperties.override("ro.build.skytype", "55Q9");
        IDeviceInfo info = Sal.getModule(context, SalModules.deviceInfo);

        assertEquals("55Q9", info.getModel());
        // The platform MAC has its colons dropped and is lower-cased: "AA:BB:CC:00:11:22" becomes
        // "aabbcc001122".
        assertEquals("aabbcc001122", info.getMac());
        assertEquals(IDeviceInfo.DEVICE_TYPE.TV, info.getDeviceType());
    }

    @Test
    public void systemInfoReadsTheFirmwareVersionFileAndAsksThePlatform() throws Exception {
        PlatformProvider platform = FakePlatform.install("6.20.230101");
        // The screenshot flag is stored as the raw bytes of "true", not serialized.
        platform.values.put("TC_SYSTEM_CMD_IS_SUPPORT_SCREENSHOT", "true".getBytes());
        ISystemInfo info = Sal.getModule(context, SalModules.systemInfo);

        // The version code is the firmware version with its dots removed: "6.20.230101" gives
        // 620230101.
        assertEquals(620230101L, info.getVersionCode());
        assertEquals("6.20.230101", info.getVersionName());
        assertTrue(info.isSupportScreenshot());
    }
}

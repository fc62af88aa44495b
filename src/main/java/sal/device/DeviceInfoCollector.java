/*
 * Builds a string map of device, system and app attributes. getDeviceInfo creates one shared
 * provider from the application context under the class lock and hands it to collectInfo.
 * collectInfo fills the process-wide HeaderStore singleton key by key and returns a copy of the
 * store's values. The values come from the provider's SAL modules, its own getters, the default
 * display, the package manager and the locale. Any provider passed to collectInfo must be both a
 * BaseDeviceInfo2 and a HeaderStore.BaseInfoProvider, because it is cast to each.
 */
package sal.device;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import device.header.HeaderStore;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import sal.core.Sal;
import sal.core.SalModules;

import veldatia.sal.platform.IDeviceInfo;
import veldatia.sal.platform.ISystemInfo;
import veldatia.sal.system.ISystem;

public class DeviceInfoCollector {

    /**
     * Created on the first getDeviceInfo call and reused by every later call; in this class it is
     * read and written under the DeviceInfoCollector class lock.
     */
    public static HeaderStore.InfoProvider sharedInfo;

    /**
     * Holding the class lock makes creating the shared provider and filling the shared HeaderStore
     * one step, so concurrent callers do not interleave their puts.
     */
    public static Map<String, String> getDeviceInfo(Context context) {
        synchronized (DeviceInfoCollector.class) {
            if (context == null) {
                throw new NullPointerException("context must be not null, please check context");
            }
            if (sharedInfo == null) {
                // The long-lived provider is built from the application context so it does not
                // hold on to a short-lived context; only this first call also passes the
                // application context on to collectInfo.
                context = context.getApplicationContext();
                sharedInfo = new DeviceInfoImpl2(context);
            }
            // A null package makes collectInfo report the context's own package name as cPkg.
            return collectInfo(context, null, sharedInfo);
        }
    }

    public static Map<String, String> collectInfo(Context context, String pkg, HeaderStore.InfoProvider provider) {
        // Double-checked creation of the HeaderStore singleton, so concurrent first callers end up
        // sharing one store.
        if (HeaderStore.instance == null) {
            synchronized (HeaderStore.class) {
                if (HeaderStore.instance == null) {
                    HeaderStore.instance = new HeaderStore();
                }
            }
        }
        HeaderStore util = HeaderStore.instance;
        if (context == null) {
            throw new NullPointerException("context must be not null, please check context");
        }
        // Throws ClassCastException if the provider is not a BaseDeviceInfo2, because the SAL
        // module fields live only there.
        BaseDeviceInfo2 baseInfo = (BaseDeviceInfo2) provider;
        util.put("cModel", baseInfo.device.getModel());
        util.put("cChip", baseInfo.device.getChip());
        util.put("cBrand", baseInfo.device.getBrand());
        util.put("cTcVersion", String.valueOf(baseInfo.systemInfo.getVersionCode()));
        HeaderStore.BaseInfoProvider headerInfo = (HeaderStore.BaseInfoProvider) provider;
        util.put("cSwId", headerInfo.getSwId());
        util.put("cSkyDevice", headerInfo.getDevice());
        util.put("cSkySecurity", String.valueOf(headerInfo.getSecurity()));
        util.put("cBaseModel", headerInfo.getBaseModel());
        util.put("cBaseChip", headerInfo.getBaseChip());
        Display display = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        // Produces width "x" height, for example a 1920 by 1080 display gives "1920x1080"; a
        // missing display stores null.
        util.put("Resolution", display == null ? null : display.getWidth() + "x" + display.getHeight());
        // Stays 0 if the package lookup fails, so cAppVersion then reads "0".
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        util.put("cAppVersion", String.valueOf(versionCode));
        util.put("cUDID", headerInfo.getUdid());
        util.put("MAC", headerInfo.getMac());
        util.put("cSize", headerInfo.getSize());
        util.put("cPkg", pkg == null ? context.getPackageName() : pkg);
        util.put("cFMode", headerInfo.getFMode());
        util.put("cPattern", headerInfo.getPattern());
        util.put("country", headerInfo.getCountry());
        util.put("language", Locale.getDefault().getLanguage());
        util.put("cCustomId", headerInfo.getCustomId());
        util.put("cEmmcCID", baseInfo.device.getDeviceID());
        util.put("cServerAddress", baseInfo.systemInfo.getChannel());
        util.put("cCA", headerInfo.getCa());
        util.put("cAreaCode", headerInfo.getAreaCode());
        util.put("cHomepageVersion", String.valueOf(headerInfo.getHomepageVersion()));
        util.put("cSN", headerInfo.getSn());
        util.put("cThirdAreaId", headerInfo.getThirdAreaId());
        util.put("cThirdUserInfo", headerInfo.getThirdUserInfo());
        util.put("cSID", baseInfo.system.getSystemSessionId());
        // Values already held in the store replace what was just written: cThirdUserInfo is
        // re-read from the "thirdUserInfo" key and cOpenId from "open_id".
        if (util.values != null) {
            util.put("cCompAddr", util.get(null, "cCompAddr"));
            util.put("cCompN", util.get(null, "cCompN"));
            util.put("cCustOcc", util.get(null, "cCustOcc"));
            util.put("cRegId", util.get(null, "cRegId"));
            util.put("cStrId", util.get(null, "cStrId"));
            util.put("cVillId", util.get(null, "cVillId"));
            util.put("cOpenId", util.get(null, "open_id"));
            util.put("cThirdUserInfo", util.get(null, "thirdUserInfo"));
        }
        String openId = headerInfo.getOpenId();
        // A non-empty open id from the provider takes precedence over the stored one read above.
        if (!TextUtils.isEmpty(openId)) {
            util.put("cOpenId", openId);
        }
        // An empty string rather than null marks the lack of 4K support.
        util.put("supportSource", HeaderStore.BaseInfoProvider.isSupport4k() ? "4k" : "");
        // Returns a new HashMap, so callers can change the result without touching the store; the
        // store keeps these values for the next call.
        return new HashMap<String, String>(util.values);
    }

    /**
     * Resolves the device info, system info and system SAL modules once, at construction, and
     * keeps them in final fields for collectInfo to read.
     */
    public static abstract class BaseDeviceInfo2 extends HeaderStore.BaseInfoProvider {

        public final IDeviceInfo device;
        public final ISystemInfo systemInfo;
        public final ISystem system;

        public BaseDeviceInfo2(Context context) {
            super(context);
            device = Sal.getModule(context, SalModules.deviceInfo);
            systemInfo = Sal.getModule(context, SalModules.systemInfo);
            system = Sal.getModule(context, SalModules.system);
        }

    }

}

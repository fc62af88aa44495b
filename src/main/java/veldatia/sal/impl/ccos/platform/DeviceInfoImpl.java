/*
 * Answers device identity queries such as type, serial, MAC, barcode, ID and usage scene. Most
 * answers come from Android system properties. When a property is empty, getMac and getBarCode
 * fall back to the system manager, which is fetched once in the constructor, and getMac and
 * getDeviceID can also read sysfs files. Nothing is cached: each call reads its sources again.
 */
package veldatia.sal.impl.ccos.platform;

import android.content.Context;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import app.manager.SystemManager;

import app.device2.DeviceProps;

import app.system.SystemManagerHolder;

import device.info.DeviceInfo;

import sdk.system.config.TianciVersionCache;

import java.util.Locale;

import veldatia.sal.platform.BaseDeviceInfo;
import veldatia.sal.platform.IDeviceInfo;

public class DeviceInfoImpl extends BaseDeviceInfo {

    private Context mContext;
    private SystemManager mSystemManagerApi;

    public DeviceInfoImpl(Context context) {
        mContext = context.getApplicationContext();
        mSystemManagerApi = SystemManagerHolder.getSystemManager(mContext);
    }

    @Override
    public String getBrand() {
        return DeviceProps.getBrand();
    }

    @Override
    public String getDeviceName() {
        return SystemProperties.get("ro.product.device");
    }

    @Override
    public IDeviceInfo.DEVICE_TYPE getDeviceType() {
        // "tv" is the default when the property is unset. The comparison ignores case, so "BOX"
        // gives BOX, and any value other than box or pad gives TV.
        String type = SystemProperties.get("ro.build.skyform", "tv");
        if(type.toLowerCase().equals("box")){
            return IDeviceInfo.DEVICE_TYPE.BOX;
        }else if(type.toLowerCase().equals("pad")){
            return IDeviceInfo.DEVICE_TYPE.PAD;
        }else{
            return IDeviceInfo.DEVICE_TYPE.TV;
        }
    }

    @Override
    public String getModel() {
        return SystemProperties.get("ro.build.skytype", "");
    }


    @Override
    public String getSn() {
        String sn;
        // Build.getSerial() exists from API 26 and needs the phone-state permission; earlier
        // releases read the static Build.SERIAL field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {   //android 8
            sn = Build.getSerial();
        } else {
            sn = Build.SERIAL;
        }
        return sn;
    }

    @Override
    public String getChip() {
        return SystemProperties.get("ro.build.skymodel", "");
    }

    @Override
    public String getChipName() {
        return TianciVersionCache.chipName;
    }

    @Override
    public String getMac() {
        // Sources are tried in order until one is non-empty: persist.third.get.mac, then
        // third.get.mac, then the system manager, then the eth0 sysfs address, then the wlan0 one.
        // Only values from the system manager or sysfs are normalized, so "AA:BB:CC:11:22:33"
        // becomes "aabbcc112233". Property values are returned exactly as stored.
        String mac = SystemProperties.get("persist.third.get.mac");
        if (mac.isEmpty()) {
            mac = SystemProperties.get("third.get.mac");
        }
        if (mac.isEmpty()) {
            mac = mSystemManagerApi.api.getMac();
            if (mac.isEmpty()) {
                mac = DeviceInfo.readFileText("/sys/class/net/eth0/address");
                Log.d("sal-wrapper", "eth0 mac ===>" + mac);
            }
            if (mac.isEmpty()) {
                mac = DeviceInfo.readFileText("/sys/class/net/wlan0/address");
                Log.d("sal-wrapper", "wlan0 mac ===>" + mac);
            }
            if (mac != null && !mac.isEmpty()) {
                mac = mac.replace(":", "").toLowerCase(Locale.getDefault());
            }
            Log.d("sal-wrapper", "getMac ===>" + mac);
        }
        return mac;
    }

    @Override
    public String getBarCode() {
        String barcode = SystemProperties.get("persist.third.get.barcode");
        // A non-empty property value takes priority; otherwise the system manager's barcode is
        // returned unchanged.
        if (!TextUtils.isEmpty(barcode)) {
            return barcode;
        }

        return mSystemManagerApi.api.getBarCode();
    }

    @Override
    public String getDeviceID() {
        String cid = SystemProperties.get("third.get.cid");
        // A property that is blank or only whitespace falls through to the cid file of the mmcblk0
        // block device. Whichever value is used is trimmed before return.
        if (cid.trim().isEmpty()) {
            cid = DeviceInfo.readFileText("/sys/block/mmcblk0/device/cid");
        }
        return cid.trim();
    }

    @Override
    public String getPattern() {
        String value = SystemProperties.get("third.get.system.scene");
        String scene;
        // Unset or empty gives "normal". Matching is by substring and "child" is tested first, so
        // "child_aged" gives "child". Any other value is returned unchanged.
        if (value == null || value.isEmpty()) {
            scene = "normal";
        } else {
            if (value.contains("child")) {
                scene = "child";
            } else if (value.contains("aged")) {
                scene = "aged";
            } else {
                scene = value;
            }
        }
        return scene;
    }
}

/*
 * Reports device identity for a TV build from Build fields, system properties and sysfs or procfs
 * files. getMac is the only lookup with several steps. It prefers the eth0 sysfs address, and
 * otherwise tries Wi-Fi sources in turn: WifiInfo on older releases, the wlan0 interface, the
 * wlan0 sysfs file read with Wi-Fi briefly enabled, and finally the interface holding a colon-form
 * address. After each step it calls isDefault to decide whether to go on. The Context is used only
 * to reach WifiManager, and several getters return fixed values or null.
 */
package veldatia.sal.impl.aosp.platform;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import device.info.DeviceInfo;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import veldatia.sal.platform.BaseDeviceInfo;
import veldatia.sal.platform.IDeviceInfo;

public class DeviceInfoImpl extends BaseDeviceInfo {
    private Context mContext;
    private static final String TAG = "SAL-Aosp-DeviceInfo";
    private static final String EMMC_CID_KEY = "third.get.cid";
    /**
     * isDefault treats these two fixed addresses the same as a null or empty string, meaning no
     * usable MAC.
     */
    private final static String marshmallowMacAddress = "02:00:00:00:00:00";
    private final static String defaultMacAddress = "00:90:4c:11:22:33";
    private final static String fileAddressMac = "/sys/class/net/wlan0/address";

    private final static String EMMC_CID_FILE = "/sys/block/mmcblk0/device/cid";

    public DeviceInfoImpl(Context context) {
        mContext = context;
    }
    @Override
    public IDeviceInfo.DEVICE_TYPE getDeviceType() {
        return IDeviceInfo.DEVICE_TYPE.TV;
    }

    @Override
    @SuppressLint("HardwareIds")
    public String getMac() {
        String macAddress = "";
        // A non-empty eth0 address is returned at once; the Wi-Fi lookups below run only when it
        // is null or empty.
        macAddress = DeviceInfo.readFileText("/sys/class/net/eth0/address");
        Log.d("sal-wrapper", "eth0 mac ===>" + macAddress);
        if (null != macAddress && !macAddress.isEmpty()) {
            return macAddress;
        } else {
            WifiManager wifiManager = (WifiManager) mContext.getApplicationContext()
                    .getSystemService(Context.WIFI_SERVICE);
            WifiInfo wifiInfo = wifiManager.getConnectionInfo();
            // From M on, WifiInfo is not asked, so macAddress keeps the null or empty eth0 result
            // and the fallbacks below always run.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                macAddress = wifiInfo.getMacAddress();
            }


            if (isDefault(macAddress)) {
                try {
                    // getAddressMacByInterface returns null when no wlan0 interface exists, and
                    // isDefault counts that as unusable, so the file read follows.
                    macAddress = getAddressMacByInterface();
                    if (isDefault(macAddress)) {
                        macAddress = getAddressMacByFile(wifiManager);
                    }

                } catch (IOException e) {
                    Log.e(TAG, "Erreur lecture propriete Adresse MAC");
                } catch (Exception e) {
                    Log.e(TAG, "Erreur lecture propriete Adresse MAC ");
                }
            }
        }

        // The IP-based lookup is a last resort only up to M; on later releases a default or empty
        // value is returned as it is.
        return isDefault(macAddress) && Build.VERSION.SDK_INT <= Build.VERSION_CODES.M ? getLocalMacAddressFromIp() : macAddress;
    }

    private static String getAddressMacByFile(WifiManager wifiManager) throws
            IOException {
        String ret;
        // The prior state is captured before Wi-Fi is forced on so the finally block can restore
        // it; any state other than WIFI_STATE_ENABLED, such as enabling, ends with Wi-Fi switched
        // off.
        int wifiState = wifiManager.getWifiState();
        wifiManager.setWifiEnabled(true);
        File macFile = new File(fileAddressMac);
        // The stream is closed and Wi-Fi put back also when reading throws.
        try (FileInputStream fin = new FileInputStream(macFile)) {
            ret = readStream(fin);
        } finally {
            boolean enabled = WifiManager.WIFI_STATE_ENABLED == wifiState;
            wifiManager.setWifiEnabled(enabled);
        }
        return ret;
    }

    private static String getAddressMacByInterface() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only an interface named wlan0, matched case-insensitively, is considered, and
                // the first match decides the result.
                if (nif.getName().equalsIgnoreCase("wlan0")) {
                    byte[] macBytes = nif.getHardwareAddress();
                    // An interface without a hardware address yields an empty string rather than
                    // null.
                    if (macBytes == null) {
                        return "";
                    }

                    StringBuilder macText = new StringBuilder();
                    for (byte b : macBytes) {

                        // Formatting a Byte with %x prints its unsigned value, so byte -1 becomes
                        // "ff"; six bytes build "aa:bb:cc:dd:ee:ff:" before the trailing colon is
                        // removed below.
                        macText.append(String.format("%02x:", b));
                    }

                    if (macText.length() > 0) {
                        macText.deleteCharAt(macText.length() - 1);
                    }
                    return macText.toString();
                }
            }

        } catch (Exception e) {
            Log.e(TAG, "Erreur lecture propriete Adresse MAC ");
        }
        // Reached when no wlan0 interface exists or when enumerating interfaces threw.
        return null;
    }

    private static String getLocalMacAddressFromIp() {
        String macText = null;
        try {
            byte[] mac = null;
            // Any failure here, such as a null address from getLocalNetAddress or no interface for
            // it, lands in the catch and leaves macText null.
            NetworkInterface ne = NetworkInterface.getByInetAddress(getLocalNetAddress());
            mac = ne.getHardwareAddress();
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < mac.length; i++) {
                if (i != 0) {
                    sb.append(':');
                }
                String s = Integer.toHexString(mac[i] & 0xFF);
                // Masking with 0xFF gives the unsigned value, and single hex digits get a leading
                // zero, so byte 0x0a gives "a" and then "0a".
                sb.append(s.length() == 1 ? 0 + s : s);
            }
            macText = sb.toString().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return macText;
    }

    private static InetAddress getLocalNetAddress() {
        InetAddress address = null;
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface nif = en.nextElement();
                for (Enumeration<InetAddress> inet = nif.getInetAddresses(); inet.hasMoreElements(); ) {
                    address = inet.nextElement();
                    // Picks the first non-loopback address whose text contains a colon, that is,
                    // one written in IPv6 form.
                    if (!address.isLoopbackAddress()
                            && address.getHostAddress().contains(":")) {
                        break;
                    } else {
                        // Resetting to null stops a rejected last address from satisfying the
                        // outer break check.
                        address = null;
                    }
                }
                if (address != null) {
                    break;
                }
            }

        } catch (SocketException e) {
            e.printStackTrace();
        }
        return address;
    }

    private static boolean isDefault(String address) {
        return TextUtils.isEmpty(address) || address.equals(marshmallowMacAddress) || address.equals(defaultMacAddress);
    }

    /**
     * InputStream to String
     */
    private static String readStream(InputStream is) throws IOException {
        if (is == null) {
            return "";
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8));
        StringBuilder sb = new StringBuilder();
        String line = null;
        // Lines are joined without separators, so a one-line sysfs value comes back without its
        // newline.
        while ((line = reader.readLine()) != null) {
            sb.append(line);
        }
        return sb.toString();
    }

    @Override
    public String getBrand() {
        return Build.BRAND;
    }

    @Override
    public String getModel() {
        return Build.MODEL;
    }

    @Override
    public String getSn() {
        // Build.SERIAL is deprecated from O, so getSerial is used there instead; it needs
        // phone-state permission or throws SecurityException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return Build.getSerial();
        } else {
            return Build.SERIAL;
        }
    }

    @Override
    public String getChip() {
        BufferedReader cpuInfoReader = null;
        FileReader fr = null;
        try {
            fr = new FileReader("/proc/cpuinfo");
            if (fr != null) {
                cpuInfoReader = new BufferedReader(fr);
                String line = cpuInfoReader.readLine();
                // Only the first line of /proc/cpuinfo is read; splitting on a colon plus
                // whitespace with limit 2 keeps the value, so "Hardware : abc" gives "abc".
                String[] strings = line.split(":\\s+", 2);
                return strings[1];
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (fr != null) {
                    fr.close();
                    fr = null;
                }
                if (cpuInfoReader != null) {
                    cpuInfoReader.close();
                    cpuInfoReader = null;
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Null is returned when opening or reading the file throws an IOException.
        return null;
    }

    @Override
    public String getBarCode() {
        return null;
    }

    @Override
    public String getDeviceID() {
        String deviceId;
        // The CID property is tried first, and the eMMC CID file is read only when the property is
        // blank; the trimmed text of whichever source was used is returned, possibly empty.
        deviceId = SystemProperties.get(EMMC_CID_KEY);
        if (deviceId.trim().isEmpty()) {
            deviceId = DeviceInfo.readFileText(EMMC_CID_FILE);
            if (deviceId.trim().isEmpty()) {
                return deviceId.trim();
            } else {
                return deviceId.trim();
            }
        }
        return deviceId.trim();

    }

    @Override
    public String getChipName() {
        return null;
    }

    @Override
    public String getPattern() {
        return "normal";
    }

    @Override
    public String getCaCardNumber() {
        return "";
    }

    @Override
    public String getCaCardAreaCode() {
        return "";
    }

    @Override
    public String getDeviceName() {
        return android.os.Build.DEVICE;
    }
}

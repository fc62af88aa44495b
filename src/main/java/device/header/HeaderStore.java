/*
 * Builds request header values for a device. HeaderStore keeps a thread-safe map of header
 * strings, seeded in its constructor and filled through put, which ignores empty keys, removes
 * headers whose value is null or empty, and URL-encodes values with control or non-ASCII
 * characters. BaseInfoProvider supplies device facts, mostly read from Android system properties
 * on each call; the MAC address and homepage app version are cached in its fields, and the device
 * id can fall back to a JSON file.
 */
package device.header;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import app.device3.JsonHelper;
import app.text.StringUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HeaderStore {

    public static HeaderStore instance;

    public interface InfoProvider{

    }

    /**
     * Most getters return a system property read at call time; getMac and getHomepageVersion cache
     * their result in instance fields, so each provider object keeps its own cache.
     */
    public abstract static class BaseInfoProvider implements InfoProvider{

        /**
         * Used only by getHomepageVersion, to reach the PackageManager.
         */
        public Context context;

        public BaseInfoProvider(Context context){
            this.context = context;
        }

        public static boolean isSupport4k(){
            // Only the exact value "1" counts as support; an empty or unset property gives false.
            String result = SystemProperties.get("third.get.4k");
            return !TextUtils.isEmpty(result) && result.equals("1");
        }

        public String getAreaCode(){
            // Unlike most getters here, a null property result is turned into "" (as getCa also
            // does).
            String v = SystemProperties.get("persist.sys.area_code");
            return v == null? "" : v;
        }

        public String getBaseModel(){
            return SystemProperties.get("ro.base.skymodel");
        }

        public String getBaseChip(){
            return SystemProperties.get("ro.base.skytype");
        }

        public String getCa(){
            String v = SystemProperties.get("persist.sys.ca_card_number");
            return v == null? "" : v;
        }

        public String getCountry(){
            return SystemProperties.get("persist.sys.selectedCountry");
        }

        public String getCustomId(){
            return SystemProperties.get("persist.sys.custom_id");
        }

        public String getFMode() {
            // Only the exact value "Other" changes the result; any other value, or none, yields
            // "Default".
            String s = "Default";
            String sf_mode = SystemProperties.get("persist.sys.sf_mode");
            if (sf_mode != null && sf_mode.equals("Other")) {
                s = "Other";
            }
            return s;
        }

        public String getOpenId(){
            return SystemProperties.get("persist.sys.open_id");
        }

        public String getSize(){
            return SystemProperties.get("persist.sys.panel_size");
        }

        public String getPattern(){
            String s = "normal";
            // Checked in order: a value containing "child" wins even if it also contains "aged";
            // any other non-empty value is returned whole, and an empty one keeps "normal".
            String v = SystemProperties.get("third.get.system.scene");
            if(v != null && !v.isEmpty()){
                if(v.contains("child")){
                    s = "child";
                }else if (v.contains("aged")){
                    s = "aged";
                }else {
                    s = v;
                }
            }
            return s;
        }

        public String getSn(){
            return SystemProperties.get("persist.sys.deviceSN");
        }

        public String getDevice(){
            return SystemProperties.get("ro.build.skydevice");
        }

        public boolean getSecurity(){
            return SystemProperties.getBoolean("ro.build.skysecurity", false);
        }

        public String getSwId(){
            return SystemProperties.get("ro.product.swid");
        }

        public int getHomepageVersion(){
            int version = -1;
            if(homePageVersion > 0){
                return homePageVersion;
            }else {
                String pkg = SystemProperties.get("persist.service.homepage.pkg", "");
                // Returns 0 without caching when the homepage package property is unset or names
                // another package, so the property is read again on the next call.
                if(pkg == null || pkg.isEmpty() || !"com.elraro.movieplatform".equals(pkg)){
                    System.out.println("getHomePageVersion: pkg name is empty or not equals ver 6");
                    return 0;
                }

                // version stays -1 when there is no PackageManager or the package is not
                // installed; -1 is cached but fails the > 0 check, so the lookup repeats on the
                // next call.
                PackageManager packageManager = context.getPackageManager();
                if(packageManager != null){
                    try {
                        version = packageManager.getPackageInfo(pkg, 0).versionCode;
                    } catch (PackageManager.NameNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                homePageVersion = version;
            }
            return version;
        }

        public String getThirdAreaId(){return SystemProperties.get("persist.sys.thirdAreaId");};

        public String getThirdUserInfo(){return SystemProperties.get("persist.sys.thirdUserInfo");};

        public String getMac() {
            // A non-empty cached address is returned at once; an empty or null one triggers a
            // fresh read, so a failed lookup is retried on every call.
            if(macAddress != null && !macAddress.isEmpty()){
                return macAddress;
            }
            if(macAddress == null || macAddress.isEmpty()){
                String macAddressFromSysFs = "";

                // Reads the eth0 address file from sysfs; every line is appended, so a one-line
                // file yields that line without its line break.
                File file = new File("/sys/class/net/eth0/address");
                if(file.exists()){
                    BufferedReader reader;
                    reader = null;
                    String tempString = "";
                    try {
                        reader = new BufferedReader(new FileReader(file));
                        int line = 1;

                        while((tempString = reader.readLine()) != null) {
                            macAddressFromSysFs += tempString;
                            System.out.println("line " + line + ": " + tempString);
                            ++line;
                        }

                        reader.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } finally {
                        if(reader != null) {
                            try {
                                reader.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                }
                macAddress = macAddressFromSysFs;
            }
            if(macAddress == null || macAddress.isEmpty()){
                // Falls back to a system property when the file is missing, unreadable or empty.
                macAddress = SystemProperties.get("third.get.mac");
            }
            if(macAddress != null && !macAddress.isEmpty()){
                // Colons are removed and letters lowered, so "00:1A:2B:3C:4D:5E" becomes
                // "001a2b3c4d5e", 12 characters, which passes the length check below.
                macAddress = macAddress.replace(":", "");
                macAddress = macAddress.toLowerCase(Locale.getDefault());
            }
            // 如果最后获取到的物理地址没有合法，输出谈用的log输出当期物理地址，并且重置其为空字符的初始值
            if(macAddress != null && macAddress.length() < 12){
                Log.e("HeaderStore", StringUtils.newBuilder("get mac = ").append(macAddress).append(", reset.").toString());
                // Clearing it to "" means the next call reads the file and property again.
                macAddress = "";
            }

            return macAddress;
        }

        /**
         * Cache for getMac; null or "" means no valid address has been found yet.
         */
        public String macAddress = null;
        /**
         * Cache for getHomepageVersion; only values above 0 are served from it.
         */
        public int homePageVersion = 0;

        public String getUdid(){
            // The property value wins; the file below is read only when it is null or empty, and
            // "" is returned if neither yields an id.
            String deviceId = SystemProperties.get("persist.sys.active_id");
            if(deviceId == null || deviceId.isEmpty()){
                deviceId = "";
                FileInputStream input = null;
                if(new File("/obbetia").exists()){
                    File file = new File("/obbetia/device_id.ini");
                    if(file.exists()){
                        try{
                            input = new FileInputStream(file);
                            // The buffer is sized by available() and filled by a single read; the
                            // bytes are then decoded as UTF-8 JSON.
                            byte[] buff = new byte[input.available()];
                            input.read(buff);
                            String content = new String(buff, "UTF-8");
                            Map map = (HashMap) JsonHelper.getInstance().parse(content, HashMap.class);
                            // parse returns null for malformed JSON, and a missing key gives null;
                            // both leave deviceId as "".
                            if(map != null){
                                String realDeviceId = (String)map.get("KEY_FOR_DEVICE_ID");
                                if(realDeviceId != null){
                                    deviceId = realDeviceId;
                                }
                            }
                        }catch (FileNotFoundException e){
                            e.printStackTrace();
                        }catch (IOException e){
                            e.printStackTrace();
                        }finally {
                            if(input != null){
                                try {
                                    input.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
            return deviceId;
        }
    }

    /**
     * Stays null until the constructor runs, and put does nothing while it is null;
     * ConcurrentHashMap rejects null values, and put never stores one.
     */
    public Map<String, String> values = null;

    public final void put(String key, String value){
        if(values == null){
            return;
        }

        if(key.isEmpty()){
            return;
        }

        // A null or empty value removes the header instead of storing it, e.g. put("aSdk", "")
        // clears aSdk.
        if(value == null || value.isEmpty()){
            values.remove(key);
            return;
        }

        String encoded = value;

        // Values containing control or non-ASCII characters are URL-encoded
        boolean hasNotAsciiChar = false;
        int length = encoded.length();
        // Walks by code point so a surrogate pair is tested once; tab (9) is allowed, but any
        // other code below 32 or any code from 127 up marks the value for encoding.
        for(int offset = 0; offset < length;){
            int codepoint = encoded.codePointAt(offset);
            if ((codepoint <= 31 && codepoint != 9) || codepoint >= 127) {
                hasNotAsciiChar = true;
                break;
            }
            offset += Character.charCount(codepoint);
        }

        if(hasNotAsciiChar){
            try {
                // The whole value is encoded once any such character appears, so "a b é" becomes
                // "a+b+%C3%A9"; if encoding throws, the raw value is stored.
                encoded = URLEncoder.encode(encoded, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }

        values.put(key, encoded);
    }

    public HeaderStore(){
        // The map must exist before the put calls below, which do nothing while values is
        // null.
        values = new ConcurrentHashMap<String, String>();
        // The seeded values are plain ASCII, so they are stored unchanged; aSdk holds the SDK
        // level as decimal text, such as "30".
        put("Accept-Charset", "utf-8");
        put("Accept", "application/json,text/*");
        put("aSdk", String.valueOf(Build.VERSION.SDK_INT));
        put("headerVersion", "8");
    }

    /**
     * Returns the value's toString, or "" when the map is null, lacks the key, or maps it to null.
     */
    public final String get(Map<String, ?> map, String key){
        if(map != null && map.containsKey(key)){
            Object value = map.get(key);
            if(value != null){
                return value.toString();
            }
        }
        return "";
    }
}

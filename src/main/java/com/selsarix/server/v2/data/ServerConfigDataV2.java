/*
 * Holds a map from a lookup key to an ordered list of candidate addresses, plus the license and
 * license host they belong to. parse replaces the whole map from a JSON object whose values are
 * string arrays. getAddress and isEmpty read that map. cloneData hands callers an independent
 * snapshot so that later parse calls on the original do not change what they hold. Parse errors
 * are printed and swallowed, so the map keeps its previous content when input is bad.
 */
package com.selsarix.server.v2.data;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServerConfigDataV2 implements Serializable {
    /**
     * A ConcurrentHashMap does not accept null keys or values, so parse refuses a parsed map with
     * a null list before it clears anything.
     */
    public Map<String, List<String>> address = new ConcurrentHashMap<>();
    public String license; // 当前使用的license
    public String licenseHost; // 当前使用的licenseHost

    /**
     * Runs a sample string through parse and prints the map. Because parse swallows errors, the
     * output shows whatever address holds afterward, which is an empty map if parsing failed.
     */
    public static void main(String[] args) {
        ServerConfigDataV2 data = new ServerConfigDataV2();
        data.parse("{\\n\" +\n" +
                "                \"        \\\"service-one.example\\\": [\\n\" +\n" +
                "                \"            \\\"http://mirror-one.example\\\",\\n\" +\n" +
                "                \"            \\\"https://mirror-one.example\\\",\\n\" +\n" +
                "                \"            \\\"203.0.113.10\\\"\\n\" +\n" +
                "                \"        ],\\n\" +\n" +
                "                \"        \\\"service-two.example\\\": [\\n\" +\n" +
                "                \"            \\\"http://mirror-two.example\\\",\\n\" +\n" +
                "                \"            \\\"https://mirror-two.example\\\",\\n\" +\n" +
                "                \"            \\\"203.0.113.11\\\"\\n\" +\n" +
                "                \"        ],\\n\" +\n" +
                "                \"        \\\"service-three.example\\\": [\\n\" +\n" +
                "                \"            \\\"http://service-three.example\\\",\\n\" +\n" +
                "                \"            \\\"https://service-three.example\\\",\\n\" +\n" +
                "                \"            \\\"203.0.113.12\\\"\\n\" +\n" +
                "                \"        ],\\n\" +\n" +
                "                \"        \\\"https://webpages.example/cc7.0/trans/index4.html\\\": [\\n\" +\n" +
                "                \"            \\\"https://webpages.example/cc7.0/trans/index3.html\\\",\\n\" +\n" +
                "                \"            \\\"https://webpages.example/cc7.0/trans/index4.html\\\",\\n\" +\n" +
                "                \"            \\\"https://webpages.example/cc7.0/trans/index3.html\\\"\\n\" +\n" +
                "                \"        ],\\n\" +\n" +
                "                \"        \\\"qrcodes.example/qrcode/getTmpQrcode\\\": [\\n\" +\n" +
                "                \"            \\\"https://qrcodes.example/qrcode/getTmpQrcode\\\",\\n\" +\n" +
                "                \"            \\\"https://qrcodes.example/qrcode/getTmpQrcode\\\",\\n\" +\n" +
                "                \"            \\\"https://qrcodes.example/qrcode/getTmpQrcode\\\"\\n\" +\n" +
                "                \"        ],\\n\" +\n" +
                "                \"        \\\"一张图片\\\": [\\n\" +\n" +
                "                \"            \\\"一张图片\\\"\\n\" +\n" +
                "                \"        ]\\n\" +\n" +
                "                \"    }");
        System.out.println(data);
    }

    /**
     * Empties the address map but leaves license and licenseHost untouched. The null check matters
     * because address is a public field that callers can reassign.
     */
    public void clear() {
        try {
            if (address != null) {
                address.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the shared list stored under key, not a copy, or null when the key is absent.
     */
    public List<String> getAddress(String key) {
        return address.get(key);
    }

    /**
     * Treats a null map the same as an empty one, which is the test ServerCacheManager.init uses
     * to skip reloading.
     */
    public boolean isEmpty() {
        return address == null || address.isEmpty();
    }

    /**
     * Replaces the whole map only when parsing yields a non-null map. A parse exception or a null
     * result leaves the old entries in place, so a bad refresh keeps the last good addresses.
     */
    public void parse(String json) {
        try {
            // The LinkedHashMap type reference keeps the JSON key order while parsing, although
            // the ConcurrentHashMap copy below does not keep that order.
            Map<String, List<String>> map = JSON.parseObject(json, new TypeReference<LinkedHashMap<String, List<String>>>() {
            });
            if (map != null) {
                map = new ConcurrentHashMap<>(map);
                // Clear and putAll are two separate steps, so a reader that does not hold the
                // caller's lock can briefly see an empty map between them.
                address.clear();
                address.putAll(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        return address.toString();
    }

    /**
     * Copies address into a new LinkedHashMap, so the clone's map is separate from this one, but
     * the List values are the same objects in both. The clone's map also accepts null values,
     * unlike a fresh instance.
     */
    public ServerConfigDataV2 cloneData(){
        ServerConfigDataV2 data = new ServerConfigDataV2();
        data.address = new LinkedHashMap<>(this.address);
        data.license = this.license;
        data.licenseHost = this.licenseHost;
        return data;
    }
}

/*
 * Holds a map from a lookup key to an ordered list of candidate addresses. parse replaces the
 * whole map from a JSON object whose values are string arrays. getAddress, isEmpty and toString
 * read that map. Unlike ServerConfigDataV2, this class carries no license fields and has no clone,
 * so callers share its live map. Errors in parse and clear are printed and swallowed, so the map
 * keeps its previous content when input is bad.
 */
package com.selsarix.server.verification.api.data;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ServerConfigData implements Serializable {
    /**
     * A ConcurrentHashMap rejects null keys and values, so parse refuses a parsed map with a null
     * list before it clears anything.
     */
    public Map<String, List<String>> address = new ConcurrentHashMap<>();

    /**
     * Runs a sample string through parse and prints the result. A parse failure is caught inside
     * parse, so the printed map is simply empty.
     */
    public static void main(String[] args) {
        ServerConfigData data = new ServerConfigData();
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
     * The null check guards against callers that reassign the public address field. Any exception
     * from clearing is printed and dropped.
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
     * Returns the live list stored under key, not a copy, or null when no entry exists. Changes to
     * that list show up for every holder of this object.
     */
    public List<String> getAddress(String key) {
        return address.get(key);
    }

    /**
     * A null map counts as empty, so callers can test for loaded addresses with one call.
     */
    public boolean isEmpty() {
        return address == null || address.isEmpty();
    }

    /**
     * The map is swapped only when parsing yields a non-null map. A parse exception or a null
     * result keeps the current entries, so bad input never empties a filled config.
     */
    public void parse(String json) {
        try {
            Map<String, List<String>> map = JSON.parseObject(json, new TypeReference<LinkedHashMap<String, List<String>>>() {
            });
            if (map != null) {
                // The copy is made before address.clear, so a failed copy leaves the old entries
                // untouched. Clear and putAll then run as two steps, so a concurrent reader can
                // briefly see an empty map.
                map = new ConcurrentHashMap<>(map);
                address.clear();
                address.putAll(map);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the map's entries in the map's own iteration order, which for a ConcurrentHashMap
     * need not match the JSON key order.
     */
    @Override
    public String toString() {
        return address.toString();
    }
}

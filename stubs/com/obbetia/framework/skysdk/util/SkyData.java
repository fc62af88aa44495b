package com.obbetia.framework.skysdk.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for the vendor SDK's key/value command payload. Text form: one key=value line per
 * entry, both URL-encoded; byte[] values are kept as Base64 text.
 */
public class SkyData {

    private final Map<String, String> values = new LinkedHashMap<>();

    public SkyData() {
    }

    /** Reads the text toBytes wrote; the platform stand-ins use it. */
    public SkyData(byte[] bytes) {
        for (String line : new String(bytes, StandardCharsets.UTF_8).split("\n")) {
            int eq = line.indexOf('=');
            if (eq > 0) {
                values.put(code(line.substring(0, eq), false), code(line.substring(eq + 1), false));
            }
        }
    }

    public void add(String key, String value) {
        values.put(key, value);
    }

    public void add(String key, int value) {
        values.put(key, String.valueOf(value));
    }

    public void add(String key, byte[] value) {
        values.put(key, Base64.encodeToString(value, Base64.NO_WRAP));
    }

    public String getString(String key) {
        return values.get(key);
    }

    public byte[] toBytes() {
        return toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet()) {
            builder.append(code(entry.getKey(), true)).append('=').append(code(entry.getValue(), true)).append('\n');
        }
        return builder.toString();
    }

    private static String code(String text, boolean encode) {
        try {
            return encode ? URLEncoder.encode(text, "UTF-8") : URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}

package app.framework.common.data.property;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Writes key/value pairs as property text "key=value;key=value;". Values put through encode have
 * '\', '=' and ';' escaped with '\', so a value may itself be property text.
 */
public class PropertyBuilder {
    /**
     * Insertion order is kept, so toString writes entries in the order they were put.
     */
    public final Map<String, String> entries = new LinkedHashMap<>();

    /**
     * Null input throws. For example "a=b;c" becomes "a\=b\;c". Keys, and values not put through
     * here, are written raw.
     */
    public String encode(String value) {
        StringBuilder sb = new StringBuilder();
        for (char c : value.toCharArray()) {
            if (c == '\\' || c == '=' || c == ';') {
                sb.append('\\');
            }
            sb.append(c);
        }
        return sb.toString();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : entries.entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append(';');
        }
        return sb.toString();
    }
}

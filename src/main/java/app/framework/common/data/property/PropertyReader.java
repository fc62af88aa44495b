package app.framework.common.data.property;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads property text written by PropertyBuilder; get gives the decoded value, null for a missing
 * key.
 */
public class PropertyReader {
    private final Map<String, String> values = new HashMap<>();

    public PropertyReader(String text) {
        StringBuilder cur = new StringBuilder();
        String key = null;
        for (int i = 0; text != null && i < text.length(); i++) {
            char c = text.charAt(i);
            // The escaped character is taken literally, and a lone backslash at the very end is
            // kept as an ordinary character.
            if (c == '\\' && i + 1 < text.length()) {
                cur.append(text.charAt(++i));
            } else if (c == '=' && key == null) {
                key = cur.toString();
                cur.setLength(0);
            } else if (c == ';') {
                if (key != null) {
                    values.put(key, cur.toString());
                }
                key = null;
                cur.setLength(0);
            } else {
                cur.append(c);
            }
        }
    }

    public String get(String key) {
        return values.get(key);
    }
}

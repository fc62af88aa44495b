/*
 * Static string helpers: plain concatenation of two or three strings, and helpers that append to a
 * caller's StringBuilder and return its whole text; newBuilder seeds a fresh builder, as
 * ServerVerifier does for log lines.
 */
package app.text;

import app.elraro.api.TextSource;

public class StringUtils {

    /**
     * Returns everything the builder holds after the append, not just the appended text, and
     * leaves the builder changed.
     */
    public static String appendAndGet(TextSource textSource, StringBuilder stringBuilder){
        stringBuilder.append(textSource.text());
        return stringBuilder.toString();
    }

    public static String concat(String text1, String text2){
        return text1 + text2;
    }

    public static String concatAll(String text1, String text2, String text3){
        return text1 + text2 + text3;
    }

    public static String appendAll(StringBuilder stringBuilder, String text1, String text2){
        stringBuilder.append(text1).append(text2);
        return stringBuilder.toString();
    }

    public static StringBuilder newBuilder(String text){
        return new StringBuilder().append(text);
    }
}

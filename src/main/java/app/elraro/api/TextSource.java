package app.elraro.api;

/**
 * A source of text: text() gives the text that StringUtils.appendAndGet appends.
 */
public interface TextSource {

    /**
     * The returned string is appended as it stands, so any formatting belongs in the
     * implementation.
     */
    String text();
}

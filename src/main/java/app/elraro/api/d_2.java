package app.elraro.api;

/**
 * A source of text: h() gives the text that StringUtils.appendAndGet appends.
 */
public interface d_2 {

    String h();
}

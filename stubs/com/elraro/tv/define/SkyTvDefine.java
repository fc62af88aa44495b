package com.elraro.tv.define;

/**
 * Stand-in for the vendor TV platform's definitions: the signal states of a TV source.
 */
public class SkyTvDefine {
    public enum SOURCE_SIGNAL_STATE {
        PLAY, NOSIGNAL, UNSUPPORT, LOCKED, STOP, UNKNOWN
    }
}

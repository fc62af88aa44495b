// Stand-in for the vendor TV SDK's debug settings (com.elraro.tv.utils): the log levels
// ApiUtil.logCaller names.
package com.elraro.tv.utils;

public class TVSDKDebug {

    public enum LOG {
        INFO
    }
}

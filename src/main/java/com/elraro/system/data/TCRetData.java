package com.elraro.system.data;

/**
 * The platform's reply to a config set.
 */
public class TCRetData extends TCSetData {

    /**
     * Only the name is taken from the reply bytes.
     */
    public TCRetData(byte[] bytes) {
        super(SkyConfigType.RET, bytes);
    }
}

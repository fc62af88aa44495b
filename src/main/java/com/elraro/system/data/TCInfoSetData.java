package com.elraro.system.data;

import app.elraro.api.ApiUtil;

/**
 * Config value of kind INFO.
 */
public class TCInfoSetData extends TCSetData {

    private String current;

    public TCInfoSetData() {
        super(SkyConfigType.INFO);
    }

    /**
     * Bytes of another config kind leave current null, while the name is still read.
     */
    public TCInfoSetData(byte[] bytes) {
        super(SkyConfigType.INFO, bytes);
        Object data = ApiUtil.deserializeObject(bytes);
        if (data instanceof TCInfoSetData) {
            current = ((TCInfoSetData) data).current;
        }
    }

    public String getCurrent() {
        return current;
    }

    public void setCurrent(String current) {
        this.current = current;
    }
}

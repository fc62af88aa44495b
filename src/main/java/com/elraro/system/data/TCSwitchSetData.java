package com.elraro.system.data;

import app.elraro.api.ApiUtil;

/**
 * Config value of kind SWITCH.
 */
public class TCSwitchSetData extends TCSetData {

    private boolean on;

    public TCSwitchSetData() {
        super(SkyConfigType.SWITCH);
    }

    /**
     * Bytes of another kind leave on false, the same as a switch stored off.
     */
    public TCSwitchSetData(byte[] bytes) {
        super(SkyConfigType.SWITCH, bytes);
        Object data = ApiUtil.deserializeObject(bytes);
        if (data instanceof TCSwitchSetData) {
            on = ((TCSwitchSetData) data).on;
        }
    }

    public boolean isOn() {
        return on;
    }
}

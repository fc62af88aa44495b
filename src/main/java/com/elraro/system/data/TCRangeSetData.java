package com.elraro.system.data;

import app.elraro.api.ApiUtil;

/**
 * Config value of kind RANGE.
 */
public class TCRangeSetData extends TCSetData {

    private int current;

    public TCRangeSetData() {
        super(SkyConfigType.RANGE);
    }

    /**
     * Bytes of another kind leave current at 0, the same as a stored 0.
     */
    public TCRangeSetData(byte[] bytes) {
        super(SkyConfigType.RANGE, bytes);
        Object data = ApiUtil.deserializeObject(bytes);
        if (data instanceof TCRangeSetData) {
            current = ((TCRangeSetData) data).current;
        }
    }

    public int getCurrent() {
        return current;
    }

    public void setCurrent(int current) {
        this.current = current;
    }
}

package com.elraro.system.data;

import app.elraro.api.ApiUtil;

import java.io.Serializable;
import java.util.List;

/**
 * Config value of kind ENUM.
 */
public class TCEnumSetData extends TCSetData {

    private String current;
    /**
     * Set when the values are objects rather than names.
     */
    private boolean serialize;
    private Serializable curSerializable;
    private List<Serializable> enumSerialList;

    public TCEnumSetData() {
        super(SkyConfigType.ENUM);
    }

    /**
     * The super constructor reads the name from these bytes, and here they are read again for the
     * rest. Bytes of another kind leave current and the lists null and serialize false.
     */
    public TCEnumSetData(byte[] bytes) {
        super(SkyConfigType.ENUM, bytes);
        Object data = ApiUtil.deserializeObject(bytes);
        if (data instanceof TCEnumSetData) {
            TCEnumSetData enumData = (TCEnumSetData) data;
            current = enumData.current;
            serialize = enumData.serialize;
            curSerializable = enumData.curSerializable;
            // The list is shared with the deserialized copy, not copied.
            enumSerialList = enumData.enumSerialList;
        }
    }

    public String getCurrent() {
        return current;
    }

    public boolean isSerialize() {
        return serialize;
    }

    public Serializable getCurSerializable() {
        return curSerializable;
    }

    public List<Serializable> getEnumSerialList() {
        return enumSerialList;
    }
}

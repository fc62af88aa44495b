package com.elraro.system.data;

import app.elraro.api.ApiUtil;

import java.io.Serializable;

/**
 * A named platform config value. Its byte form is the serialized object, read back by the byte[]
 * constructors of the subclasses.
 */
public abstract class TCSetData implements Serializable {

    /**
     * Kind of a config value; ApiUtil.parseSetData maps RANGE, ENUM, INFO and SWITCH.
     */
    public enum SkyConfigType {
        NONE, BOOL, RANGE, ENUM, RET, INFO, SWITCH
    }

    /**
     * This is final and set by each subclass, so the bytes carry their kind and getType reads it
     * back.
     */
    private final SkyConfigType type;
    private String name;

    protected TCSetData(SkyConfigType type) {
        this.type = type;
    }

    protected TCSetData(SkyConfigType type, byte[] bytes) {
        this(type);
        // Bytes holding another object type throw ClassCastException here, whereas getType returns
        // null for them.
        TCSetData data = (TCSetData) ApiUtil.deserializeObject(bytes);
        if (data != null) {
            name = data.name;
        }
    }

    /**
     * Null when the bytes are no config value.
     */
    public static SkyConfigType getType(byte[] bytes) {
        Object data = ApiUtil.deserializeObject(bytes);
        return data instanceof TCSetData ? ((TCSetData) data).type : null;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * The whole object goes in, subclass fields included.
     */
    public byte[] toBytes() {
        return ApiUtil.serializeObject(this);
    }
}

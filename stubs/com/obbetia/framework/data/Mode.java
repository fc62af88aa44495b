package com.obbetia.framework.data;

import java.io.Serializable;

/**
 * Stand-in for the vendor system-manager SDK's mode value (sound, picture or content-scene mode by id).
 */
public class Mode implements Serializable {

    public int id;

    public Mode(int id) {
        this.id = id;
    }
}

package com.obbetia.framework.data;

import java.io.Serializable;

/**
 * Stand-in for the vendor system-manager SDK's description of one external disk.
 */
public class ExternDiskInfo implements Serializable {

    public String label;
    public String path;
    public String devPath;
}

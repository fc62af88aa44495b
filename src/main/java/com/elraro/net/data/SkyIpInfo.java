/*
 * Holds one IP configuration (address, gateway, netmask, two DNS servers and a MAC) and converts
 * it to and from a key/value property string. The String constructor reads each field by key
 * through PropertyReader, and toString writes the same six keys through PropertyBuilder. compareTo
 * orders instances by a subset of the fields, so two instances that differ only in dns1 or mac
 * compare as equal.
 */
package com.elraro.net.data;

import app.framework.common.data.property.PropertyBuilder;
import app.framework.common.data.property.PropertyReader;

import java.io.Serializable;

public class SkyIpInfo implements Serializable, Comparable<SkyIpInfo>{
    /**************************************************************************
     * 
     *                               ATTRIBUTES
     * 
     *************************************************************************/
    private static final long serialVersionUID = 8472628754869296835L;
    /**
     * All six fields are public and start null; callers may assign them directly instead of using
     * the String constructor.
     */
    public String             ip         = null;  // ip
    public String             gateway    = null;  // gateway  
    public String             netmask    = null;  // netmask  
    public String             dns0       = null;  // dns0  
    public String             dns1       = null;  // dns1 
    public String             mac        = null;  // mac  
    
    /**************************************************************************
     * 
     *                             CONSTRUCT METHODS
     * 
     *************************************************************************/
    public SkyIpInfo() {
        // do nothing
    }
    
    public SkyIpInfo(String str) {
        // The string is parsed once, and each field then takes the value stored under its own key,
        // so these key names must match the ones written in toString.
        PropertyReader pr = new PropertyReader(str);
        this.ip = pr.get("ip");
        this.gateway = pr.get("gateway");
        this.netmask = pr.get("netmask");
        this.dns0 = pr.get("dns0");
        this.dns1 = pr.get("dns1");
        this.mac = pr.get("mac");
    }
    
    /**************************************************************************
     * 
     *                         OVERWRITE PUBLIC METHODS
     * 
     *************************************************************************/
    /**
     * toString
     * @return String
     */
    public String toString() {
        PropertyBuilder pb = new PropertyBuilder();
        // A null field is written as an empty string rather than left out, so every output
        // contains all six keys.
        pb.entries.put("ip", pb.encode(ip == null ? "" : ip));
        pb.entries.put("gateway", pb.encode(gateway == null ? "" : gateway));
        pb.entries.put("netmask", pb.encode(netmask == null ? "" : netmask));
        pb.entries.put("dns0", pb.encode(dns0 == null ? "" : dns0));
        pb.entries.put("dns1", pb.encode(dns1 == null ? "" : dns1));
        pb.entries.put("mac", pb.encode(mac == null ? "" : mac));
        return pb.toString();
    }
    
    /**
     * compareTo
     * @param ipinfo SkyIpInfo
     * @return int
     */
    @Override
    public int compareTo(SkyIpInfo ipinfo) {
        // Orders by ip, then gateway, dns0 and netmask, so 0 means all four match. dns1 and mac
        // are ignored. A null field compares as the text "null".
        int ret = String.valueOf(this.ip).compareTo(String.valueOf(ipinfo.ip));
        if (ret == 0) ret = String.valueOf(this.gateway).compareTo(String.valueOf(ipinfo.gateway));
        if (ret == 0) ret = String.valueOf(this.dns0).compareTo(String.valueOf(ipinfo.dns0));
        if (ret == 0) ret = String.valueOf(this.netmask).compareTo(String.valueOf(ipinfo.netmask));
        return ret;
    }
}

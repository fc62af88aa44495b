/*
 * Holds a username, password and network interface name, and converts them to and from a key/value
 * property string. The String constructor reads three keys through PropertyReader, and toString
 * writes the same three keys through PropertyBuilder, encoding each value.
 */
package com.elraro.net.data;

import app.framework.common.data.property.PropertyBuilder;
import app.framework.common.data.property.PropertyReader;

import java.io.Serializable;

/**
 * @Title SkyPPPoEData.java
 * SkyPPPoEData
 */
public class SkyPPPoEData implements Serializable{
    /**************************************************************************
     * 
     *                               ATTRIBUTES
     * 
     *************************************************************************/
    private static final long serialVersionUID = 123456788L;
    public String             username         = null;  // user name
    public String             password         = null;  // password  
    /**
     * The eth0 default holds only for the no-argument constructor; the String constructor
     * overwrites it with whatever is read under netInterface.
     */
    public String             netInterface   = "eth0";  // network device name
    
    /**************************************************************************
     * 
     *                             CONSTRUCT METHODS
     * 
     *************************************************************************/
    public SkyPPPoEData() {
        // do nothing
    }
    
    public SkyPPPoEData(String str) {
        // Each field takes the value under its own key, and these key names must match the ones
        // written in toString.
        PropertyReader pr = new PropertyReader(str);
        this.username = pr.get("username");
        this.password = pr.get("password");
        this.netInterface = pr.get("netInterface");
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
        // Null fields become empty strings before encoding, so all three keys are always present
        // in the output.
        pb.entries.put("username", pb.encode(username == null ? "" : username));
        pb.entries.put("password", pb.encode(password == null ? "" : password));
        pb.entries.put("netInterface", pb.encode(netInterface == null ? "" : netInterface));
        return pb.toString();
    }
    
}

/*
 * Describes one route entry: a numeric id, name, IP assignment mode, nested IP settings, password
 * and capabilities. It flattens these into a key/value property string with PropertyBuilder. It
 * has no String constructor, so the class only writes this form and does not read it. The nested
 * SkyIpInfo is rendered by its own toString and stored as one encoded value.
 */
package com.elraro.net.data;

import app.framework.common.data.property.PropertyBuilder;

import java.io.Serializable;

/**
 * @Title SkyRouteInfo.java
 * SkyRouteInfo
 */
public class SkyRouteInfo implements Serializable{
    /**************************************************************************
     * 
     *                               ATTRIBUTES
     * 
     *************************************************************************/
    private static final long serialVersionUID = -1582668294686817210L;
    public int                id               = 0;             // route id
    public String             name             = null;          // route name  
    public String             ipAssignment     = null;          // route ip assignment
    public SkyIpInfo          ipInfo           = null;          // route ip info
    public String             password         = null;          // route password
    public String             capabilities     = null;          // route capabilities
    
    /**************************************************************************
     * 
     *                             CONSTRUCT METHODS
     * 
     *************************************************************************/
    public SkyRouteInfo() {
        // do nothing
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
        // id is an int, so it is written with String.valueOf and not passed to encode; the default
        // 0 appears as 0.
        pb.entries.put("id", String.valueOf(id));
        pb.entries.put("name", pb.encode(name == null ? "" : name));
        pb.entries.put("ipAssignment", pb.encode(ipAssignment == null ? "" : ipAssignment));
        // A null ipInfo gives an empty value. Otherwise its own property string is encoded and
        // stored whole under the single ipInfo key.
        String ipInfoText = ipInfo == null ? null : ipInfo.toString();
        pb.entries.put("ipInfo", pb.encode(ipInfoText == null ? "" : ipInfoText));
        pb.entries.put("password", pb.encode(password == null ? "" : password));
        pb.entries.put("capabilities", pb.encode(capabilities == null ? "" : capabilities));
        return pb.toString();
    }
    
}

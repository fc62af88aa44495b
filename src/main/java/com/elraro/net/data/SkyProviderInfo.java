/*
 * Holds a location and network provider description (country, area, province, city and ISP) and
 * converts it to and from a key/value property string. The String constructor reads five keys with
 * PropertyReader, and toString writes the same five keys with PropertyBuilder, encoding each value
 * and writing an empty string for any null field.
 */
package com.elraro.net.data;

import app.framework.common.data.property.PropertyBuilder;
import app.framework.common.data.property.PropertyReader;

import java.io.Serializable;

/**
 * @Title SkyProviderInfo.java
 * SkyProviderInfo
 */
public class SkyProviderInfo implements Serializable{
    /**************************************************************************
     * 
     *                               ATTRIBUTES
     * 
     *************************************************************************/
    private static final long serialVersionUID = 3924867074621915120L;
    /**
     * All fields are public and start null; they are set directly or by the String constructor.
     */
    public String             country          = null;  // country
    public String             area             = null;  // area
    public String             province         = null;  // province   
    public String             city             = null;  // city  
    public String             isp              = null;  // ISP  
    
    /**************************************************************************
     * 
     *                             CONSTRUCT METHODS
     * 
     *************************************************************************/
    public SkyProviderInfo() {
        // do nothing
    }
    
    public SkyProviderInfo(String str) {
        // The reader parses str once and each field pulls its own key, so the key spellings here
        // must match those used in toString.
        PropertyReader pr = new PropertyReader(str);
        this.country = pr.get("country");
        this.area = pr.get("area");
        this.province = pr.get("province");
        this.city = pr.get("city");
        this.isp = pr.get("isp");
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
        // Example: if city is null and isp is set, the output has a city entry holding the encoded
        // empty string and an isp entry holding isp's encoded value.
        pb.entries.put("country", pb.encode(country == null ? "" : country));
        pb.entries.put("area", pb.encode(area == null ? "" : area));
        pb.entries.put("province", pb.encode(province == null ? "" : province));
        pb.entries.put("city", pb.encode(city == null ? "" : city));
        pb.entries.put("isp", pb.encode(isp == null ? "" : isp));
        return pb.toString();
    }
    
}

/*
 * Serializable holder for a network name (ssid), a password, and a flag for whether a password
 * must be set. It has only plain getters and setters, and no setter checks or changes its input.
 */
package com.elraro.net.data;

import java.io.Serializable;

public class SkyHotSpotData implements Serializable{
    /**************************************************************************
     * 
     *                               ATTRIBUTES
     * 
     *************************************************************************/
    private static final long serialVersionUID = 5469856988565736033L;
    /**
     * Stays null until setSsid is called, so getSsid may return null.
     */
    private String             ssid         = null;  // ssid
    private String             pwd          = null;  // pwd  
    /**
     * Defaults to false and is independent of pwd; setting a password does not change this flag.
     */
    private boolean            needPwdSetting = false;
    
    /**************************************************************************
     * 
     *                               PUBLIC METHODS
     * 
     *************************************************************************/
    public String getSsid() {
        return ssid;
    } 

    public String getPwd() {
        return pwd;
    } 
    
    public void setPwd(String pwd) {
        this.pwd = pwd;
    }
    
    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public boolean isNeedPwdSetting() {
        return needPwdSetting;
    }

    public void setNeedPwdSetting(boolean needPwdSetting) {
        this.needPwdSetting = needPwdSetting;
    }
    
    
}

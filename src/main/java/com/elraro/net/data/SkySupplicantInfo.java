/*
 * Serializable pairing of a supplicant state from NetworkDefs with an ssid. The two-argument
 * constructor sets both fields, and the no-argument constructor leaves both null.
 */
package com.elraro.net.data;

import com.elraro.net.define.NetworkDefs$SkySupplicantState;

import java.io.Serializable;

public class SkySupplicantInfo implements Serializable{
    /**************************************************************************
     * 
     *                               ATTRIBUTES
     * 
     *************************************************************************/
    private static final long serialVersionUID = -7062066596636110648L;
  
    public NetworkDefs$SkySupplicantState  state          = null;  // supplicantState
    public String             ssid         = null;  // ssid 
    
    public SkySupplicantInfo() {
        // do nothing
    }

    public SkySupplicantInfo(NetworkDefs$SkySupplicantState state, String ssid) {
        // Calls Object's constructor, which Java would also insert implicitly.
        super();
        this.state = state;
        this.ssid = ssid;
    } 
}

package com.elraro.net.data;

import app.framework.common.data.property.PropertyBuilder;
import app.framework.common.data.property.PropertyReader;

import java.io.Serializable;

/**
 * One Wi-Fi access point as the platform reports it, passed around as property text (read by the
 * String constructor, produced by toString) or serialized.
 */
public class SkyWifiAPItem implements Serializable {
    private static final long serialVersionUID = 1L;
    public String             ssid         = null;  // ssid
    public String             bssid        = null;  // bssid
    public String             capabilities = null;  // security capabilities
    public int                level        = 0;     // signal level
    public int                frequency    = 0;     // frequency
    public int                encrypt      = 0;     // encrypt type
    public boolean            isConfig     = false; // has a saved configuration
    public boolean            isWifi6      = false; // wifi 6
    public String             pwd          = null;  // password

    /**
     * Fields not taken here keep their defaults: encrypt 0, both flags false and pwd null.
     */
    public SkyWifiAPItem(String ssid, String bssid, String capabilities, int level, int frequency) {
        this.ssid = ssid;
        this.bssid = bssid;
        this.capabilities = capabilities;
        this.level = level;
        this.frequency = frequency;
    }

    /**
     * Missing keys give null strings, 0 numbers and false flags. A non-numeric level, frequency or
     * encrypt throws NumberFormatException.
     */
    public SkyWifiAPItem(String str) {
        PropertyReader pr = new PropertyReader(str);
        this.ssid = pr.get("ssid");
        this.bssid = pr.get("bssid");
        this.capabilities = pr.get("capabilities");
        this.level = toInt(pr.get("level"));
        this.frequency = toInt(pr.get("frequency"));
        this.encrypt = toInt(pr.get("encrypt"));
        // parseBoolean takes "true" in any case; anything else, null included, gives false.
        this.isConfig = Boolean.parseBoolean(pr.get("isConfig"));
        this.isWifi6 = Boolean.parseBoolean(pr.get("isWifi6"));
        this.pwd = pr.get("pwd");
    }

    private static int toInt(String value) {
        return value == null || value.isEmpty() ? 0 : Integer.parseInt(value);
    }

    /**
     * Null strings are written as "", so reading the text back gives "" rather than null. Strings
     * are escaped, so a ';' or '=' in an ssid or password survives the round trip.
     */
    public String toString() {
        PropertyBuilder pb = new PropertyBuilder();
        pb.entries.put("ssid", pb.encode(ssid == null ? "" : ssid));
        pb.entries.put("bssid", pb.encode(bssid == null ? "" : bssid));
        pb.entries.put("capabilities", pb.encode(capabilities == null ? "" : capabilities));
        pb.entries.put("level", String.valueOf(level));
        pb.entries.put("frequency", String.valueOf(frequency));
        pb.entries.put("encrypt", String.valueOf(encrypt));
        pb.entries.put("isConfig", String.valueOf(isConfig));
        pb.entries.put("isWifi6", String.valueOf(isWifi6));
        pb.entries.put("pwd", pb.encode(pwd == null ? "" : pwd));
        return pb.toString();
    }
}

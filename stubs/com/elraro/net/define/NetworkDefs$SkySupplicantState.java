package com.elraro.net.define;

/**
 * Stand-in for the vendor platform's Wi-Fi supplicant states.
 */
public enum NetworkDefs$SkySupplicantState {
    DISCONNECTED, SCANNING, ASSOCIATING, ASSOCIATED, COMPLETED, INVALID
}

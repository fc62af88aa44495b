package com.elraro.net.command;

/**
 * Stand-in for the vendor platform's network command names (the name is the command sent).
 */
public enum TCNetworkCmd {
    TC_NETWORK_CMD_GET_IP_INFO,
    TC_NETWORK_CMD_GET_NET_TYPE,
    TC_NETWORK_CMD_WIFI_CONNECT_BY_DHCP_NOT_HIDDENSSID,
    TC_NETWORK_CMD_WIFI_CONNECT_BY_STATIC_NOT_HIDDENSSID,
    TC_NETWORK_CMD_WIFI_GET_CURRENT_CONNECTED_AP_INFO,
    TC_NETWORK_CMD_WIFI_START_SCAN_WIFI_INFO_LIST
}

/*
 * Serializable holder of per-app settings as plain public fields, with no behavior.
 */
package com.selsarix.server.v2.server;

import java.io.Serializable;

public class AppSetting implements Serializable {
    public long domain_effective_time;
    public int data_app_id;
    public String license;
    public String license_host;
    public String domain_config;
}

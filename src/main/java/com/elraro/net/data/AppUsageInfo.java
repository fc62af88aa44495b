/*
 * Serializable holder of one package name with daily and weekly interval values; toString renders
 * them in a brace-wrapped field=value form.
 */
package com.elraro.net.data;

import app.text.StringUtils;

import java.io.Serializable;

public class AppUsageInfo implements Serializable {
    public static final long serialVersionUID = 731010835061697353L;

    public String packageName;
    public long interval_daily;
    public long interval_weekly;
    @Override
    public String toString() {
        // Example output: AppUsageInfo{packageName='tv', interval_daily=5, interval_weekly=30}; a
        // null name prints as null.
        final StringBuilder sb = StringUtils.newBuilder("AppUsageInfo{packageName='");
        sb.append(packageName).append('\'');
        sb.append(", interval_daily=").append(interval_daily);
        sb.append(", interval_weekly=").append(interval_weekly);
        sb.append('}');
        return sb.toString();
    }
}

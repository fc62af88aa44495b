package com.selsarix.app.core.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import kotlin.Lazy;
import kotlin.LazyKt;

public class FuncKt {

    // the main-thread handler, made at its first use
    public static final Lazy mainHandler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));

    /**
     * Reads a manifest meta-data value of the given package. A missing package, meta-data or key
     * gives null.
     */
    public static Object getMetaData(Context context, String pkg, String key) {
        try {
            // A missing package throws NameNotFoundException, which is caught below.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(pkg, PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // The value keeps its manifest type, so a number comes back as an Integer or Float,
            // not a String.
            return metaData == null ? null : metaData.get(key);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}

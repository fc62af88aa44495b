/*
 * Runs once per process before any activity. It publishes the application as a static context and
 * computes ScreenUtils scale factors once, if they are unset. It then creates the DeviceManager
 * instance, gives ServerSettings the context, and queues a LicenseFetchTask on ThreadManager's
 * executor. attachBaseContext, which runs before onCreate, installs a crash handler that logs and
 * then delegates.
 */
package com.example.smartapp;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;

import app.common.ScreenUtils;
import app.device.DeviceManager;
import app.store.server.LicenseFetchTask;
import app.store.server.ServerSettings;
import app.common.ThreadManager;

public class SmartApplication extends Application {

    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        //获取屏幕尺寸信息
        if (ScreenUtils.sInstance == null) {
            Context context = ((Object) this instanceof Activity) ?
                    getApplicationContext() : this;
            ScreenUtils.sInstance = new ScreenUtils();

            // DisplayMetrics that are already present are kept and not overwritten.
            if (ScreenUtils.displayMetrics == null){
                ScreenUtils.displayMetrics = context.getResources().getDisplayMetrics();
            }
            Log.v("devlog", "dm-->" + ScreenUtils.displayMetrics.toString());

            //设计稿上的宽，以这个宽来进行适配
            ScreenUtils.widthScale = (ScreenUtils.displayMetrics.widthPixels) / 1920f;
            Log.v("devlog", "mDiv-->" + ScreenUtils.widthScale);
            // For example, at 1920 pixels wide with density 2.0, widthScale is 1920/1920 = 1.0 and
            // heightScale is 1.0 / 2.0 = 0.5.
            ScreenUtils.heightScale = ScreenUtils.widthScale / ScreenUtils.displayMetrics.density;
            Log.v("devlog", "mDpi-->" + ScreenUtils.heightScale);
        }

        // The returned instance is discarded. The call is made only so that the instance gets
        // created with the application context.
        DeviceManager.getInstance(appContext);


        // The chained assignment sets both ServerSettings.appContext and the local variable to the
        // application.
        Context mContext = ServerSettings.appContext = appContext;

        // The task is submitted, and onCreate returns without waiting for it.
        ThreadManager.getInstance().executor.execute(new LicenseFetchTask(mContext));
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Wraps the default handler: uncaught exceptions are printed, then the platform's default
        // crash handling runs.
        final Thread.UncaughtExceptionHandler platformHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                e.printStackTrace();
                // If there was no prior handler, only the stack trace is printed.
                if (platformHandler != null) {
                    platformHandler.uncaughtException(t, e);
                }
            }
        });
    }

}

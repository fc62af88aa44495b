/*
 * A Runnable that takes one screenshot of the requested size through ApiUtil.takeScreenshot and
 * reports the outcome to the given listener. The three caught exceptions become onScreenshotFailed
 * with code -1, so code that runs the task on an executor learns of failure through the listener,
 * not through an exception.
 */
package app.executor;

import android.content.Context;

import app.elraro.api.ApiUtil;

import java.lang.reflect.InvocationTargetException;

import veldatia.sal.system.IScreenshotListener;

public final class ScreenshotTask implements Runnable {
    /**
     * Width and height are passed through unchanged, with no range check here.
     */
    public final int width;
    public final int height;
    public final Context context;
    public final IScreenshotListener listener;

    public ScreenshotTask(Context context, int width, int height, IScreenshotListener listener) {
        this.context = context;
        this.width = width;
        this.height = height;
        this.listener = listener;
    }

    @Override
    public void run() {
        // Only these three checked exceptions are caught. An unchecked exception from
        // takeScreenshot is not caught here and reaches whatever runs the task.
        try {
            // Reflection failures are printed and reported to the listener as a failed shot.
            ApiUtil.takeScreenshot(context, width, height, listener);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
            listener.onScreenshotFailed(-1, "screen shot failed");
        } catch (InvocationTargetException e) {
            e.printStackTrace();
            listener.onScreenshotFailed(-1, "screen shot failed");
        } catch (IllegalAccessException e) {
            e.printStackTrace();
            listener.onScreenshotFailed(-1, "screen shot failed");
        }
    }
}

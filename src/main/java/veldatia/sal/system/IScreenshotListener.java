package veldatia.sal.system;

import com.elraro.system.data.ScreenshotRetData;

public interface IScreenshotListener {

    /**
     * Success reports the path and size; failure reports a code and a message.
     */
    void onScreenshotSuccess(String path, int width, int height);

    void onScreenshotFailed(int code, String msg);

    void onScreenshotCallback(ScreenshotRetData data);
}

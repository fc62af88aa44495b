package veldatia.sal.impl.aosp.hardware;

import android.content.Context;
import android.os.SystemProperties;
import android.util.DisplayMetrics;

import veldatia.sal.hardware.BaseScreen;

/**
 * Panel traits from the system properties and the display size. No AOD, OLED or rotating panel
 * on this platform.
 */
public class ScreenImpl extends BaseScreen {

    private Context context;

    public ScreenImpl(Context context) {
        this.context = context;
    }

    @Override
    public void startRotateScreen() {
    }

    @Override
    public String getPanelSize() {
        // An unset property yields an empty string rather than null.
        return SystemProperties.get("persist.sys.panel_size");
    }

    @Override
    public boolean isAodTv() {
        return false;
    }

    @Override
    public boolean isTouchTv() {
        // False when the property is missing or not a boolean.
        return SystemProperties.getBoolean("persist.sys.touchpanel", false);
    }

    /**
     * 4K when the display is at least 3840 pixels on its long side.
     */
    @Override
    public boolean is4K() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // The larger side decides, so orientation does not matter: 3840x2160 and 2160x3840 are
        // both 4K, 1920x1080 is not.
        return Math.max(metrics.widthPixels, metrics.heightPixels) >= 3840;
    }

    @Override
    public boolean isOLED() {
        return false;
    }

    @Override
    public int getOledScreenFixState() {
        return 0;
    }

    @Override
    public boolean isRotateScreen() {
        return false;
    }
}

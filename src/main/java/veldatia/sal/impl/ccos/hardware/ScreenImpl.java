/*
 * Answers display capability queries from the PANEL entry of SkyGeneralProperties, from Android
 * system properties and, for the OLED fix state, from the system manager.
 */
package veldatia.sal.impl.ccos.hardware;

import android.content.Context;
import android.os.SystemProperties;

import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;

import app.manager.SystemManager;

import app.system.SystemManagerHolder;

import veldatia.sal.hardware.BaseScreen;

public class ScreenImpl extends BaseScreen {

    private static final String TAG = "SAL-Ccos-Screen";

    private Context mContext;
    public SystemManager system;

    public ScreenImpl(Context context) {
        // The application context is kept rather than the caller's context.
        mContext = context.getApplicationContext();
        system = SystemManagerHolder.getSystemManager(mContext);
    }

    @Override
    public boolean is4K() {
        boolean is4k = isPanelFeatureSpecified("4K");
        if (!is4k) {
            // The property defaults to true when unset, so a device whose PANEL lacks "4K" and
            // which has no such property still reports 4K.
            is4k = SystemProperties.getBoolean("third.get.4k", true);
        }
        return is4k;
    }

    /**
     * Splits PANEL on "|" and compares each part case-insensitively. For example, "4k|oled"
     * matches both "4K" and "OLED", while a null PANEL or a null argument gives false.
     */
    private static boolean isPanelFeatureSpecified(String panelVal) {
        boolean specified = false;

        String panel = SkyGeneralProperties.getProperty("PANEL");

        if (panelVal != null && panel != null) {
            String[] separatePanels = panel.split("\\|");
            for (String separate : separatePanels) {
                if (separate.toUpperCase().equals(panelVal.toUpperCase())) {
                    specified = true;
                    break;
                }
            }
        }

        return specified;
    }


    @Override
    public boolean isOLED() {
        return isPanelFeatureSpecified("OLED");
    }

    @Override
    public boolean isTouchTv() {
        return SystemProperties.getBoolean("persist.sys.touchpanel", false);
    }

    @Override
    public String getPanelSize() {
        return SystemProperties.get("persist.sys.panel_size");
    }

    @Override
    public boolean isRotateScreen() {
        return false;
    }

    @Override
    public void startRotateScreen() {

    }

    @Override
    public int getOledScreenFixState() {
        return system.api.getOledScreenFixState();
    }

    @Override
    public boolean isAodTv() {
        return SystemProperties.getBoolean("ro.skyconfig.sw.aod", false);
    }

}

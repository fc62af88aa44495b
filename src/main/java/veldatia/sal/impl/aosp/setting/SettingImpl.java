/*
 * Opens Android system settings screens by sending an action intent through the context given at
 * construction. Every intent carries FLAG_ACTIVITY_NEW_TASK so that it can start from a context
 * that is not an activity. The methods that return int always return 0, and connectNetwork always
 * returns true, so callers learn nothing about failure. Only startSystemUpdate, connectNetwork and
 * startPictureSetting check for a null context. Audio settings are a no-op, both support queries
 * report false, and getSettingConfig returns null.
 */
package veldatia.sal.impl.aosp.setting;

import android.content.Context;
import android.content.Intent;

import veldatia.sal.setting.BaseSetting;
import veldatia.sal.setting.ISettingConfig;

/**
  * System Settings API Implementation
  */

public class SettingImpl extends BaseSetting {
    /**
     * Used by every startActivity call below; it is set once and never replaced.
     */
    private Context context;

    public SettingImpl(Context context) {
        this.context = context;
    }

    @Override
    public boolean isSystemUpgradeExist() {
        return false;
    }

    @Override
    public int startSettings() {
        Intent intent = new Intent(android.provider.Settings.ACTION_SETTINGS);
        // Without this flag, starting an activity from a non-activity context, such as an
        // application context, throws at runtime.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return 0;
    }

    @Override
    public int startGeneralSettings() {
        // Delegates to startSettings, so "general" settings open the same top-level settings
        // screen.
        startSettings();
        return 0;
    }

    @Override
    public int startNetSettings() {
        // Passed as a literal string rather than a Settings constant; it opens the mobile network
        // operator screen.
        Intent intent = new Intent("android.settings.NETWORK_OPERATOR_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return 0;
    }

    @Override
    public int startSystemUpdate() {
        Intent intent = new Intent(android.provider.Settings.ACTION_SYSTEM_UPDATE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context != null) {
            context.startActivity(intent);
        }
        return 0;
    }

    @Override
    public int startDeviceDetail() {
        Intent intent = new Intent(android.provider.Settings.ACTION_DEVICE_INFO_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return 0;
    }

    @Override
    public int startRecovery() {
        // Opens the internal storage settings screen; no recovery mode is entered.
        Intent intent = new Intent(android.provider.Settings.ACTION_INTERNAL_STORAGE_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        return 0;
    }

    @Override
    public boolean connectNetwork() {
        Intent intent = new Intent("android.settings.WIRELESS_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (context != null) {
            context.startActivity(intent);
        }
        // Returns true even when the context is null and nothing was started.
        return true;
    }

    @Override
    public void startPictureSetting() {
        try {
            Intent intent = new Intent();
            intent.setAction("android.settings.PICTURE_SETTINGS");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception, such as no activity handling the action, is only printed, so the
            // caller sees a normal return.
            e.printStackTrace();
        }
    }

    /**
     * Intentionally empty, consistent with isSupportStartAudioSetting returning false.
     */
    @Override
    public void startAudioSetting() {
    }

    @Override
    public boolean isSupportStartAudioSetting() {
        return false;
    }

    @Override
    public boolean isSupportStartPictureSetting() {
        return false;
    }

    @Override
    public ISettingConfig getSettingConfig() {
        return null;
    }
}

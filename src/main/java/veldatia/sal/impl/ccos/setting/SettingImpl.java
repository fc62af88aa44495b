/*
 * Launches platform settings screens by firing activity intents with FLAG_ACTIVITY_NEW_TASK from
 * the stored context, and answers a few capability and status queries. Several launchers branch on
 * the CCOS version code. At or below 400000000 they target fixed components or send an IPC
 * command, and above it they use action-based intents. Launch failures are caught and printed, so
 * every int-returning launcher reports 0 whether or not a screen opened. The upgrade check is a
 * synchronous system command round trip, and a SettingApi instance is created lazily on first use
 * and kept in a field.
 */
package veldatia.sal.impl.ccos.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;

import app.setting.sdk.api.NetworkManager;
import app.setting.sdk.api.SettingApi;
import app.elraro.api.ApiUtil;
import app.system.SystemApi;

import ipc.client.CmdService;

import com.obbetia.framework.skysdk.ipc.SkyCmdURI;
import com.elraro.loader.SkyLoaderServiceDefs;

import java.net.URISyntaxException;

import veldatia.sal.impl.ccos.CCOS;
import veldatia.sal.setting.BaseSetting;
import veldatia.sal.setting.ISettingConfig;

public class SettingImpl extends BaseSetting {

    /**
     * Context used for every startActivity call here and to build the SettingApi and the
     * NetworkManager.
     */
    private Context context;
    /**
     * Created on the first isSystemUpgradeExist call and reused after that.
     */
    private SettingApi settingApi;

    public SettingImpl(Context context) {
        this.context = context;
    }

    @Override
    public void startPictureSetting() {
        try {
            Intent pictureIntent = new Intent();
            pictureIntent.setAction("android.settings.PICTURE_SETTINGS");
            // NEW_TASK is needed when an activity is started from a context that is not an
            // Activity, such as an application context.
            pictureIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // A null context returns without launching. Any failure from startActivity, such as no
            // activity handling the action, is printed and swallowed.
            if (context != null)
                context.startActivity(pictureIntent);
            else
                return;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startAudioSetting() {
        try {
            Intent soundIntent = new Intent();
            soundIntent.setAction(Settings.ACTION_SOUND_SETTINGS);
            soundIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // There is no null check here, so a null context throws inside the try and is only
            // printed by the catch.
            context.startActivity(soundIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int startDeviceDetail() {
        int ret = -1;
        // Version codes at or below 400000000 open a system-info activity by explicit component
        // name, and newer ones use the standard device-info action. Both branches set 0 even when
        // startActivity throws, because the failure is only printed.
        if (CCOS.getVersion().getVersionCode() <= 400000000) {
            ComponentName componentName = new ComponentName("com.elraro.systeminfo", "com.elraro.systeminfo.SkySystemInfoActivity");
            Intent intent = new Intent();
            intent.setComponent(componentName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ret = 0;
        } else {
            Intent intent = new Intent(Settings.ACTION_DEVICE_INFO_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ret = 0;
        }

        return ret;
    }

    @Override
    public int startGeneralSettings() {
        Intent intent = new Intent("android.settings.GENERAL_SYSTEM_SETTINGS");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    public int startNetSettings() {
        int ret = 0;
        try {
            // ret starts at 0 and the catch leaves it unchanged, so this returns 0 whether or not
            // the screen opened.
            Intent intent = new Intent("android.settings.NETWORK_OPERATOR_SETTINGS");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            ret = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public ISettingConfig getSettingConfig() {
        return null;
    }

    @Override
    public boolean isSupportStartAudioSetting() {
        // Audio and picture support share one rule: the CCOS version code must be at least
        // 620000000. For example, 610000000 gives false and 620000000 gives true.
        return isSupportSoundAndPictureSetting();
    }

    @Override
    public boolean isSupportStartPictureSetting() {
        return isSupportSoundAndPictureSetting();
    }

    private boolean isSupportSoundAndPictureSetting() {
        return CCOS.getVersion().getVersionCode() >= 620000000;
    }

    @Override
    public int startSettings() {
        int ret = 0;
        try {
            Intent intent = new Intent(Settings.ACTION_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            ret = 0;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return ret;
    }

    @Override
    public int startSystemUpdate() {
        int ret = -1;
        // Same version split as startDeviceDetail. Older versions open the loader service activity
        // by component, and newer ones fire the system-upgrade action. Both report 0.
        if (CCOS.getVersion().getVersionCode() <= 400000000) {
            ComponentName componentName = new ComponentName("com.elraro.loader", "com.elraro.loader.loaderservice.TvosLoaderServiceActivity");
            Intent intent = new Intent();
            intent.setComponent(componentName);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ret = 0;
        } else {
            Intent intent = new Intent("android.settings.SYSTEM_UPGRADE");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ret = 0;
        }
        return ret;
    }

    @Override
    public boolean connectNetwork() {
        // The intent is started through the NetworkManager's context field. The result is true
        // whenever startActivity returns without throwing, which only means the request was
        // dispatched.
        NetworkManager networkManager = NetworkManager.getInstance(context);
        ApiUtil.logDebug("TCSystemService", "connectNetwork");
        boolean result;
        try {
            Intent intent = new Intent("com.elraro.setting.SettingApi.connectNet.noConfirmUI");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            networkManager.context.startActivity(intent);
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    @Override
    public boolean isSystemUpgradeExist() {
        if (settingApi == null) {
            settingApi = new SettingApi(context);
        }
        Bundle params = new Bundle();
        // Sends the has-upgrade command synchronously with ret_type 2 and reads the answer from
        // the boolean "ret" key. Bundle.getBoolean yields false when that key is absent.
        params.putInt("ret_type", 2);
        Bundle ret = ApiUtil.executeSystemCmd(
                SkyLoaderServiceDefs.SkyLoaderServiceCmdEnum.LOADERSERVICE_CMD_HAS_UPGRADE.toString(), params, false);
        boolean exist = ret.getBoolean("ret");
        ApiUtil.logInfo("TCSettingApi", "upgradeExist ret=" + ret + ",result=" + exist);
        return exist;
    }

    @Override
    public int startRecovery() {
        // Older versions send the set-recovery command through CmdService on SystemApi's handler
        // and return 0 right away. A malformed URI or path error is logged and falls through to
        // the final return.
        if (CCOS.getVersion().getVersionCode() <= 400000000) {
            SystemApi systemApi = SystemApi.getInstance();
            try {
                CmdService.execCommand(systemApi.handler,
                        new SkyCmdURI("elraro://com.obbetia.colorful.uilogic/com.obbetia.colorful.uilogic.UILogicService?cmd="
                                + "TC_UILOGIC_CMD_SET_RECOVERY"), null);
                return 0;
            } catch (URISyntaxException e) {
                Log.e("SAL-Ccos-ApiCompat", "execCmdCL URISyntaxException e=" + e.getMessage());
            } catch (com.obbetia.framework.skysdk.ipc.SkyCmdURI.SkyCmdPathErrorException e) {
                Log.e("SAL-Ccos-ApiCompat", "execCmdCL URISyntaxException e=" + e.getMessage());
            }
        } else {
            try {
                // Newer versions fire the recovery action under general system settings instead.
                Intent intent = new Intent("android.settings.GENERAL_SYSTEM_SETTINGS.RECOVERY");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Every path reaches 0 here, so the return value does not reflect whether recovery was
        // started.
        return 0;
    }
}

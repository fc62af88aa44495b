/*
 * Supplies screensaver settings. getDreamTime turns the system's screen-saver mode choice into a
 * timeout in milliseconds. The other getters read system properties or SkyGeneralProperties, and
 * setDreamTime writes one property. getDreamTime first decides support from the
 * SUPPORT_SCREENSAVER config or the CCOS version. It then reads the mode index either from a bound
 * SystemServiceBinder or from SystemServiceClient set data converted to an enum ordinal.
 */
package veldatia.sal.impl.ccos.screensaver;

import android.content.Context;
import android.os.Bundle;
import android.os.SystemProperties;
import android.text.TextUtils;

import app.elraro.api.ApiUtil;

import sdk.tianci.system.binder.SystemServiceBinder;
import sdk.tianci.system.connect.SystemServiceConnector;
import sdk.tianci.system.remote.SystemServiceClient;

import com.obbetia.framework.config.GeneralConfig;
import com.obbetia.framework.skysdk.properties.SkyGeneralProperties;
import com.elraro.system.data.TCEnumSetData;
import com.elraro.system.define.SkyConfigDefs;

import veldatia.sal.impl.ccos.CCOS;
import veldatia.sal.screensaver.BaseScreensaver;

public class ScreensaverImpl extends BaseScreensaver {

    private Context context;
    public ScreensaverImpl(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    public long getDreamTime() {
        // -1 is returned when the screensaver is unsupported, and mode 5 also maps to -1.
        long result = -1;
        // parseBoolean gives false for null and for anything other than "true" in any letter case,
        // which leads to the version check.
        boolean supportScreensaver = Boolean.parseBoolean(GeneralConfig.getConfig("SUPPORT_SCREENSAVER"));
        if (!supportScreensaver) {
            // system versions from 5.50 on support the screensaver
            supportScreensaver = CCOS.getVersion().getMajor() > 5 || CCOS.getVersion().getMajor() == 5 && CCOS.getVersion().getMinor() >= 50;
        }
        // Example: 5.49 fails both tests and returns -1 here, while 6.0 passes the first test.
        // Because && binds tighter than ||, the minor-version test applies only when the major
        // version is 5.
        if (!supportScreensaver) {
            return result;
        }
        String actModeStr = "";
        SystemServiceBinder binder = SystemServiceConnector.getInstance(context).binder;
        int index;
        if (binder != null) {
            Bundle param = new Bundle();
            param.putInt("ret_type", 0);
            Bundle bundle = binder.execute("SKY_SYSTEM_ENV_START_SCREEN_SAVER_MODE", param, false);
            // Bundle.getInt returns 0 when "ret" is missing, which maps to 60000.
            index = bundle.getInt("ret");
            ApiUtil.logDebug("TCSystemServiceHelper", "getSaveScreenTime result=" + index);
        } else {
            TCEnumSetData data = (TCEnumSetData) SystemServiceClient.getSetData("SKY_SYSTEM_ENV_START_SCREEN_SAVER_MODE");
            actModeStr = data != null ? data.getCurrent() : "";
            ApiUtil.logDebug("TCSystemService", "getSaveScreenTime value=" + actModeStr);

            // With no data the index is -1, which gives the default 0 below; valueOf throws
            // IllegalArgumentException on an unknown name.
            index = TextUtils.isEmpty(actModeStr) ? -1
                    : SkyConfigDefs.SKY_SYSTEM_ENV_START_SCREEN_SAVER_MODE_ENUM_TYPE.valueOf(actModeStr).ordinal();
        }
        // Indexes 0 to 4 give 1, 2, 5, 10 and 30 minutes in milliseconds, so ordinal 2 gives
        // 300000. Index 5 gives -1. Any other index, including -1 when no data came back, gives 0.
        switch (index) {
            case 0:
                result = 60000;
                break;
            case 1:
                result = 120000;
                break;
            case 2:
                result = 300000;
                break;
            case 3:
                result = 600000;
                break;
            case 4:
                result = 1800000;
                break;
            case 5:
                result = -1;
                break;
            default:
                result = 0;
                break;
        }

        return result;
    }

    @Override
    public void setDreamTime(long time) {
        // Stores the value as a decimal string, such as "300000", with no range check.
        // getDreamTime does not read this property; it asks the system service instead.
        SystemProperties.set("third.get.dreamTimeout", String.valueOf(time));
    }


    @Override
    public String getArtistStandbyTime() {
        // Raw property string, or "" when unset.
        return SystemProperties.get("persist.sys.arttime");
    }


    @Override
    public String getStandByTime() {
        return SkyGeneralProperties.b("SCREENSAVER_STANDBY_TIME");
    }

    @Override
    public boolean getIsSupportScreensaver() {
        return SkyGeneralProperties.a(SkyGeneralProperties.GeneralPropKey.SUPPORT_SCREENSAVER.toString());
    }

    @Override
    public boolean getIsJdMachine() {
        // Case-insensitive match, so "jd" counts too. An unset property reads as "" and gives
        // false.
        return SystemProperties.get("ro.build.online.retailers").equalsIgnoreCase("JD");
    }

    @Override
    public boolean getIsSupportSsShowUI() {
        return SkyGeneralProperties.a("SCREENSAVER_NO_REMIND_UI");
    }

    @Override
    public String getScreensaverAction() {
        return SkyGeneralProperties.b("SCREENSAVER_ACTION");
    }

}

package tvsdk.core.tv.service.remote.setting;

import com.elraro.tv.define.object.Source;

/**
 * Stand-in for the TV SDK's client of the platform TV setting service (boot source).
 */
public class SettingController {
    public static SettingController instance = new SettingController();

    public Source bootSource;

    public Source getBootSource() {
        return bootSource;
    }
}

package sdk.system;

import android.os.Bundle;

import app.elraro.api.ApiUtil;

import com.obbetia.framework.data.ExternDiskInfo;
import com.obbetia.framework.data.Mode;

import java.io.Serializable;
import java.util.List;

/**
 * Stand-in for the vendor system-manager SDK: every value is a named item of the platform system
 * service, read and set through the platform provider transport (ApiUtil).
 */
public abstract class SystemApi {

    public List<Mode> getModeList() {
        return (List<Mode>) get("SKY_CFG_TV_SOUND_MODE_LIST");
    }

    /**
     * The first sound mode (id 0) until another is set: a set always has a current mode.
     */
    public Mode getCurrentMode() {
        Mode mode = (Mode) get("SKY_CFG_TV_SOUND_MODE");
        return mode == null ? new Mode(0) : mode;
    }

    public void setMode(Mode mode) {
        set("SKY_CFG_TV_SOUND_MODE", mode);
    }

    public Mode getPictureMode() {
        return (Mode) get("SKY_CFG_TV_PICTURE_MODE");
    }

    public List<Mode> getPictureModeList() {
        return (List<Mode>) get("SKY_CFG_TV_PICTURE_MODE_LIST");
    }

    public void setPictureMode(Mode mode) {
        set("SKY_CFG_TV_PICTURE_MODE", mode);
    }

    /**
     * "" when the platform knows no MAC address.
     */
    public String getMac() {
        String mac = (String) get("MAC");
        return mac == null ? "" : mac;
    }

    public String getBarCode() {
        return (String) get("BAR_CODE");
    }

    public boolean isQuickDemoModeOn() {
        return Boolean.TRUE.equals(get("QUICK_DEMO_MODE"));
    }

    public int getBrightness() {
        Integer value = (Integer) get("SKY_CFG_TV_BRIGHTNESS");
        return value == null ? 0 : value;
    }

    public void setBrightness(int brightness) {
        set("SKY_CFG_TV_BRIGHTNESS", brightness);
    }

    public boolean getSportMode() {
        return Boolean.TRUE.equals(get("SKY_CFG_TV_SPORT_MODE"));
    }

    public boolean setSportMode(boolean on) {
        return set("SKY_CFG_TV_SPORT_MODE", on);
    }

    public int getStreamType() {
        Integer value = (Integer) get("SKY_CFG_TV_VIDEO_STREAM_TYPE");
        return value == null ? 0 : value;
    }

    public void reboot() {
        set("REBOOT", true);
    }

    public boolean setContentSceneMode(Mode mode) {
        return set("CONTENT_SCENE_MODE", mode);
    }

    public void setVoiceLogoControl(int style, int level) {
        set("VOICE_LOGO_CONTROL", new int[]{style, level});
    }

    public int getOledScreenFixState() {
        Integer value = (Integer) get("OLED_SCREEN_FIX_STATE");
        return value == null ? 0 : value;
    }

    public List<ExternDiskInfo> getExternalDisks() {
        return (List<ExternDiskInfo>) get("EXTERNAL_DISKS");
    }

    /**
     * Values travel serialized; null when the platform has none.
     */
    private Object get(String name) {
        Bundle param = new Bundle();
        param.putInt("ret_type", 4);
        return ApiUtil.deserializeObject(ApiUtil.executeSystemCmd(name, param, false).getByteArray("ret"));
    }

    /**
     * True when the platform took the value.
     */
    private boolean set(String name, Serializable value) {
        Bundle param = new Bundle();
        param.putInt("param_type", 4);
        param.putByteArray("param", ApiUtil.serializeObject(value));
        return ApiUtil.executeSystemCmd(name, param, true).getBoolean("ret");
    }
}

package veldatia.sal.audio;

import android.content.Context;

import java.util.List;

import veldatia.sal.IModule;

public interface IAudio extends IModule {

    int getVolume();

    void setVolume(int volume);

    /**
     * mute and unMute return a status code; the AOSP module always returns 0.
     */
    int mute(Context context);

    int unMute(Context context);

    boolean isMute(Context context);

    CCAudioMode getCurSoundMode();

    int setSoundMode(CCAudioMode mode);

    List<CCAudioMode> getSoundModeList();
}

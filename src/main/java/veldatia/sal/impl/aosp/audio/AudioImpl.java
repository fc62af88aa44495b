package veldatia.sal.impl.aosp.audio;

import android.content.Context;
import android.media.AudioManager;

import java.util.List;

import veldatia.sal.audio.BaseAudio;
import veldatia.sal.audio.CCAudioMode;

/**
 * Volume and mute of the music stream through AudioManager. Sound modes are absent on this
 * platform: null lists and modes, -1 on set.
 */
public class AudioImpl extends BaseAudio {

    private AudioManager audioManager;

    public AudioImpl(Context context) {
        // Fetched once here; the context passed to mute, unMute and isMute is never used.
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    @Override
    public int getVolume() {
        return audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    @Override
    public void setVolume(int volume) {
        // The volume is a stream index from 0 to the stream's maximum, not a percentage. Flags 0
        // shows no volume UI and plays no sound.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
    }

    @Override
    public int mute(Context context) {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_MUTE, 0);
        // 0 whatever the outcome of the adjustment; no failure is reported.
        return 0;
    }

    @Override
    public int unMute(Context context) {
        audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_UNMUTE, 0);
        return 0;
    }

    @Override
    public boolean isMute(Context context) {
        return audioManager.isStreamMute(AudioManager.STREAM_MUSIC);
    }

    @Override
    public CCAudioMode getCurSoundMode() {
        // Null, and setSoundMode returns -1, so callers must handle both absent results.
        return null;
    }

    @Override
    public int setSoundMode(CCAudioMode mode) {
        return -1;
    }

    @Override
    public List<CCAudioMode> getSoundModeList() {
        return null;
    }
}

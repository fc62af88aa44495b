/*
 * Default IAudio implementation in which every method throws SalNotImplementException; platform
 * subclasses override the volume, mute and sound mode calls they support.
 */
package veldatia.sal.audio;

import android.content.Context;

import java.util.List;

import veldatia.sal.exception.SalNotImplementException;

public class BaseAudio implements IAudio {
    @Override
    public int getVolume() {
        throw new SalNotImplementException();
    }

    @Override
    public void setVolume(int volume) {
        throw new SalNotImplementException();
    }

    @Override
    public int mute(Context context) {
        throw new SalNotImplementException();
    }

    @Override
    public int unMute(Context context) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isMute(Context context) {
        throw new SalNotImplementException();
    }

    /**
     * Sound modes travel as CCAudioMode objects, whose int type is compared against that class's
     * constants.
     */
    @Override
    public CCAudioMode getCurSoundMode() {
        throw new SalNotImplementException();
    }

    @Override
    public int setSoundMode(CCAudioMode mode) {
        throw new SalNotImplementException();
    }

    @Override
    public List<CCAudioMode> getSoundModeList() {
        throw new SalNotImplementException();
    }
}

package lib.system.api.helper;

import veldatia.sal.hardware.cameradata.FocusHandInfo;

/**
 * Stand-in for the hand-info callback given to the smart-camera effect service.
 */
public class EffectHandCallback {
    public final EffectDetector.HandInfoListener listener;

    public EffectHandCallback(EffectDetector detector, EffectDetector.HandInfoListener listener) {
        this.listener = listener;
    }

    public void onHandInfo(FocusHandInfo info) {
        listener.onHandInfo(info);
    }
}

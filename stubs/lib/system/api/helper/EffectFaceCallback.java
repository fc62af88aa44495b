package lib.system.api.helper;

import com.obbetia.smc.bean.FocusFaceInfo;

/**
 * Stand-in for the face-info callback given to the smart-camera effect service.
 */
public class EffectFaceCallback {
    public final EffectDetector.FaceInfoListener listener;

    public EffectFaceCallback(EffectDetector detector, EffectDetector.FaceInfoListener listener) {
        this.listener = listener;
    }

    public void onFaceInfo(FocusFaceInfo info) {
        listener.onFaceInfo(info);
    }
}

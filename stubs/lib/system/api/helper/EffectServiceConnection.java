package lib.system.api.helper;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import lib.service.effect.EffectDetectInterface;

/**
 * Stand-in for the connection to the smart-camera effect service: keeps its interface in the
 * detector and tells the detector's follow listener when it comes or goes.
 */
public class EffectServiceConnection implements ServiceConnection {
    private final EffectDetector detector;

    public EffectServiceConnection(EffectDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        detector.effectDetectInterface = EffectDetectInterface.Stub.asInterface(service);
        detector.isConnected = detector.effectDetectInterface != null;
        if (detector.isConnected) {
            detector.updateFollowType(detector.followType);
        }
        if (detector.followListener != null) {
            detector.followListener.onConnectChanged(detector.isConnected);
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        detector.effectDetectInterface = null;
        detector.isConnected = false;
        if (detector.followListener != null) {
            detector.followListener.onConnectChanged(false);
        }
    }
}

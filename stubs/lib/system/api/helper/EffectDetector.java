package lib.system.api.helper;

import android.content.Context;
import android.os.RemoteException;

import com.obbetia.smc.bean.FocusFaceInfo;

import lib.service.effect.EffectDetectInterface;
import veldatia.sal.hardware.cameradata.FocusHandInfo;

/**
 * Stand-in for the system API's client of the smart-camera effect service (face and gesture
 * following), one per process.
 */
public class EffectDetector {
    public static EffectDetector instance;

    public Context context;
    public int followType;
    public EffectServiceConnection serviceConnection;
    public boolean isConnected;
    public FollowListener followListener;
    public EffectDetectInterface effectDetectInterface;

    public static synchronized EffectDetector getInstance(Context context) {
        if (instance == null) {
            instance = new EffectDetector();
            Context app = context.getApplicationContext();
            instance.context = app == null ? context : app;
        }
        return instance;
    }

    public void updateFollowType(int type) {
        followType = type;
        if (effectDetectInterface != null) {
            try {
                effectDetectInterface.setFollowType(type);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Unbinds the effect service; false when it was not bound.
     */
    public boolean closeFollowing(Context context) {
        if (serviceConnection == null) {
            return false;
        }
        this.context.unbindService(serviceConnection);
        serviceConnection = null;
        effectDetectInterface = null;
        isConnected = false;
        return true;
    }

    public interface FollowListener {
        void onConnectChanged(boolean connected);
    }

    public interface FaceInfoListener {
        void onFaceInfo(FocusFaceInfo info);
    }

    public interface HandInfoListener {
        void onHandInfo(FocusHandInfo info);
    }
}

package lib.service.effect;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import lib.system.api.helper.EffectFaceCallback;
import lib.system.api.helper.EffectHandCallback;

/**
 * Stand-in for the interface of the smart-camera effect service (bound in-process only: asInterface
 * answers the service's local interface).
 */
public interface EffectDetectInterface extends IInterface {
    String DESCRIPTOR = "lib.service.effect.EffectDetectInterface";

    void registerFaceCallback(EffectFaceCallback callback) throws RemoteException;

    void registerHandCallback(EffectHandCallback callback) throws RemoteException;

    void setFollowType(int type) throws RemoteException;

    abstract class Stub extends Binder implements EffectDetectInterface {
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static EffectDetectInterface asInterface(IBinder binder) {
            // Remote binder gives null; generated AIDL returns a proxy instead.
            return binder == null ? null : (EffectDetectInterface) binder.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}

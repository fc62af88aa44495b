package veldatia.sal.impl.aosp.hardware;

import sal.camera.callback.BooleanCallback;
import sal.camera.callback.FocusFaceCallback;
import sal.camera.callback.FocusHandCallback;

import veldatia.sal.hardware.BaseCamera;

/**
 * No motor or PTZ camera on this platform: no turning, no following, listeners are not called.
 */
public class CameraImpl extends BaseCamera {

    /**
     * Negative answers throughout: false for support checks, -1 for degrees and states, null for
     * limit arrays.
     */
    @Override
    public boolean isSupportCameraTurn() {
        return false;
    }

    @Override
    public boolean setCameraDegree(int vdegree, int hdegree) {
        return false;
    }

    @Override
    public boolean setCameraDegree(int degree) {
        return false;
    }

    @Override
    public int getCameraVDegree() {
        return -1;
    }

    @Override
    public int getCameraHDegree() {
        return -1;
    }

    @Override
    public int[] getCameraTurnLimit() {
        return null;
    }

    @Override
    public int getCameraDegree() {
        return -1;
    }

    @Override
    public void registerFaceInfoListener(FocusFaceCallback callback) {
    }

    @Override
    public void registerHandInfoListener(FocusHandCallback callback) {
    }

    @Override
    public boolean isSupportAutoFollow() {
        return false;
    }

    @Override
    public boolean isSupportGestureFocusSwitch() {
        return false;
    }

    @Override
    public boolean startFollowing(int type, BooleanCallback callback) {
        return false;
    }

    @Override
    public boolean closeFollowing() {
        return false;
    }

    @Override
    public int getCameraPowerState() {
        return -1;
    }

    @Override
    public boolean isSupportPtzCamera() {
        return false;
    }

    @Override
    public int[] getPtzCameraLimit() {
        return null;
    }

    @Override
    public int ptzCameraInterface(int type, int h, int v, int zoom) {
        return -1;
    }

    @Override
    public int getCameraTurnType() {
        return -1;
    }
}

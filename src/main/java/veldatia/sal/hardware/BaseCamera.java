/*
 * Supplies a default ICamera in which every method, from turn-angle queries and face or hand
 * listeners to follow mode and PTZ control, throws SalNotImplementException. A subclass overrides
 * the calls its hardware supports. Any call left to this class fails at runtime instead of
 * returning a false, zero or null result.
 */
package veldatia.sal.hardware;

import sal.camera.callback.BooleanCallback;
import sal.camera.callback.FocusFaceCallback;
import sal.camera.callback.FocusHandCallback;

import veldatia.sal.exception.SalNotImplementException;

public class BaseCamera implements ICamera {
    /**
     * Even this capability probe throws rather than returning false, so a caller checking support
     * on a camera that does not override it must handle the exception.
     */
    @Override
    public boolean isSupportCameraTurn() {
        throw new SalNotImplementException();
    }

    /**
     * Per ICamera, vdegree spans [-90, 90] and hdegree [-120, 90] degrees, or -19000 to 19000
     * motor steps; this default checks neither.
     */
    @Override
    public boolean setCameraDegree(int vdegree, int hdegree) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean setCameraDegree(int degree) {
        throw new SalNotImplementException();
    }

    @Override
    public int getCameraVDegree() {
        throw new SalNotImplementException();
    }

    @Override
    public int getCameraHDegree() {
        throw new SalNotImplementException();
    }

    /**
     * ICamera documents a four-entry result: horizontal min, horizontal max, vertical min,
     * vertical max.
     */
    @Override
    public int[] getCameraTurnLimit() {
        throw new SalNotImplementException();
    }

    @Override
    public int getCameraDegree() {
        throw new SalNotImplementException();
    }

    @Override
    public void registerFaceInfoListener(FocusFaceCallback callback) {
        throw new SalNotImplementException();
    }

    @Override
    public void registerHandInfoListener(FocusHandCallback callback) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportAutoFollow() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportGestureFocusSwitch() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean startFollowing(int type, BooleanCallback callback) {
        throw new SalNotImplementException();
    }

    @Override
    public boolean closeFollowing() {
        throw new SalNotImplementException();
    }

    @Override
    public int getCameraPowerState() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSupportPtzCamera() {
        throw new SalNotImplementException();
    }

    @Override
    public int[] getPtzCameraLimit() {
        throw new SalNotImplementException();
    }

    /**
     * Arguments bind by position to ICamera's vpara, hpara and zoompara, whatever the local names
     * h and v suggest.
     */
    @Override
    public int ptzCameraInterface(int type, int h, int v, int zoom) {
        throw new SalNotImplementException();
    }

    @Override
    public int getCameraTurnType() {
        throw new SalNotImplementException();
    }
}

/*
 * Implements camera control by forwarding requests to system services: most methods put a "COMMON"
 * command and its parameters into a Bundle with ApiUtil.packCall, then read the reply with
 * ApiUtil.getData or ApiUtil.setData. The turn type from CameraHelper and the
 * persist.sys.skycamera.name property decide which command is sent and which values are returned.
 * Following and face or hand tracking go through the shared EffectDetector instance.
 * startFollowing stores the follow type and listener on it and binds the effect service. The face
 * and hand registrations read the same instance and do nothing while its effectDetectInterface is
 * null.
 */
package veldatia.sal.impl.ccos.hardware;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.SystemProperties;
import android.text.TextUtils;
import android.util.Log;

import com.obbetia.smc.bean.FocusFaceInfo;

import app.elraro.api.ApiUtil;
import lib.service.effect.EffectDetectInterface;
import lib.system.api.helper.CameraHelper;
import lib.system.api.helper.EffectDetector;
import lib.system.api.helper.EffectFaceCallback;
import lib.system.api.helper.EffectHandCallback;
import lib.system.api.helper.EffectServiceConnection;
import lib.system.api.util.Logger;

import sal.camera.callback.BooleanCallback;
import sal.camera.callback.FocusFaceCallback;
import sal.camera.callback.FocusHandCallback;

import veldatia.sal.hardware.BaseCamera;
import veldatia.sal.hardware.cameradata.FocusHandInfo;

public class CameraImpl extends BaseCamera {

    private Context mContext;

    public CameraImpl(Context context) {
        mContext = context;
    }

    /**
     * Turn type 2 sends a ptzCamera command and succeeds only on a reply of 0, while type 1 sends
     * a level from 0 to 10 with iExtra2 ignored. Any other turn type sends nothing and returns
     * false. For example, (30, 10) on a CM401N0 with turn type 2 clamps 30 to 25 and sends
     * iExtra1=10 and iExtra2=PTZ_DEGREES[25].
     */
    @Override
    public boolean setCameraDegree(int iExtra1, int iExtra2) {
        CameraHelper helper = CameraHelper.getInstance(mContext);
        Logger.log("TCSystemApi", "setCameraDegree iExtra1=" + iExtra1 + ",iExtra2=" + iExtra2);
        int turnType = helper.getCameraTurnType();
        boolean success = false;
        if (turnType == 2) {
            Bundle bundle = new Bundle();
            Bundle params = new Bundle();
            params.putInt("iOptionCmd", 3);
            params.putInt("iFuncDesc", 2);
            // The arguments are crossed: the caller's iExtra2 goes out as iExtra1, and the
            // caller's iExtra1 (possibly clamped or mapped) goes out as iExtra2.
            params.putInt("iExtra1", iExtra2);
            if ("CM401N0".equals(ApiUtil.getSystemProperty("persist.sys.skycamera.name"))) {
                // The clamp keeps the table index within 0..25, so -4 becomes 0 and 40 becomes 25.
                if (iExtra1 < 0) {
                    iExtra1 = 0;
                } else if (iExtra1 > 25) {
                    iExtra1 = 25;
                }
                // the CM401N0 takes a table value instead of the raw degree
                params.putInt("iExtra2", CameraHelper.PTZ_DEGREES[iExtra1]);
            } else {
                params.putInt("iExtra2", iExtra1);
            }
            ApiUtil.packCall(bundle, "COMMON", "ptzCamera", params, true);
            Integer result = ApiUtil.getData(bundle, Integer.class);
            Logger.log("TCSystemApi",
                    "setCameraDegree ret=" + result + ",iOptionCmd=iExtra1=" + iExtra1 + ",iExtra2=" + iExtra2);
            // A missing reply leaves success false.
            if (result != null) {
                success = result.intValue() == 0;
            }
        } else if (helper.getCameraTurnType() == 1) {
            // Negative input becomes 0 and anything above 10 becomes 10, so 14 is sent as level
            // 10.
            if (iExtra1 < 0) {
                iExtra1 = 0;
            }
            int level = iExtra1 > 10 ? 10 : iExtra1;
            Bundle bundle = new Bundle();
            Bundle params = new Bundle();
            params.putInt("MENU_SELECT_INDEX_KEY", level);
            ApiUtil.packCall(bundle, "COMMON", "adjust_camera_angle", params, true);
            success = ApiUtil.setData(bundle);
            ApiUtil.logInfo("TCSystemApi", "setCameraDegreeLevel ret=" + success);
        }
        return success;
    }

    /**
     * The degree is sent without clamping, and the result is what the command reports.
     */
    @Override
    public boolean setCameraDegree(int degree) {
        CameraHelper.getInstance(mContext);
        Bundle bundle = new Bundle();
        Bundle params = new Bundle();
        params.putInt("MENU_SELECT_INDEX_KEY", degree);
        ApiUtil.packCall(bundle, "COMMON", "adjust_camera_angle", params, true);
        boolean success = ApiUtil.setData(bundle);
        ApiUtil.logInfo("TCSystemApi", "setCameraAngleLevel ret=" + success);
        return success;
    }

    /**
     * Returns a four-element array whose source depends on the turn type. Type 2 on a CM401N0 gets
     * a fixed array and any other type 2 camera gets the service's reply unchanged. Type 1 gets
     * {10,0,0,0}, whose first value matches the 0..10 level range used by setCameraDegree, and
     * every other type gets all zeros.
     */
    @Override
    public int[] getCameraTurnLimit() {
        CameraHelper helper = CameraHelper.getInstance(mContext);
        int[] limit;
        if (helper.getCameraTurnType() == 2) {
            if ("CM401N0".equals(ApiUtil.getSystemProperty("persist.sys.skycamera.name"))) {
                limit = new int[]{25, 0, -45, 45};
            } else {
                Bundle bundle = new Bundle();
                ApiUtil.packCall(bundle, "COMMON", "getPtzCameraLimit", null, false);
                // No default replaces a missing reply, so callers get whatever getData yields.
                limit = ApiUtil.getData(bundle, int[].class);
                ApiUtil.logDebug("TCSystemApi", "getPtzCameraLimit ret=" + limit);
            }
        } else if (helper.getCameraTurnType() == 1) {
            limit = new int[]{10, 0, 0, 0};
        } else {
            limit = new int[4];
        }
        return limit;
    }

    /**
     * When the service gives no reply, 1 is reported in place of a real state.
     */
    @Override
    public int getCameraPowerState() {
        CameraHelper.getInstance(mContext);
        Bundle bundle = new Bundle();
        ApiUtil.packCall(bundle, "COMMON", "CameraPowerState", null, false);
        Integer result = ApiUtil.getData(bundle, Integer.class);
        int state;
        if (result != null) {
            state = result;
        } else {
            state = 1;
        }
        ApiUtil.logInfo("TCSystemApi", "getCameraPowerState result=" + state);
        return state;
    }

    @Override
    public int ptzCameraInterface(int iOptionCmd, int iExtra1, int iExtra2, int iExtra3) {
        return CameraHelper.getInstance(mContext).ptzCameraInterface(iOptionCmd, iExtra1, iExtra2, iExtra3);
    }

    /**
     * Gesture-capable cameras bind the effect service, and the result is whether the bind
     * succeeded. Other cameras send two PTZ commands, and the result depends only on the second
     * one returning 0.
     */
    @Override
    public boolean startFollowing(int type, final BooleanCallback callback) {
        EffectDetector detector = EffectDetector.getInstance(mContext);
        EffectDetector.FollowListener listener = new EffectDetector.FollowListener() {
            @Override
            public void onConnectChanged(boolean connected) {
                Log.e("camera", "sal startFollowing  isConnect:" + connected);
                callback.onResult(connected);
            }
        };
        // The helper and the gesture check both use the detector's context, not mContext.
        CameraHelper helper = CameraHelper.getInstance(detector.context);
        boolean isEffectCamera = helper.isSupportGestureFocusSwitch(detector.context);
        boolean result = true;
        boolean bound = false;
        if (isEffectCamera) {
            ApiUtil.logInfo("TCSystemCameraApi", "camera is CM401N0");
            detector.followType = type;
            Context context = detector.context;
            // The connection is created only once. If it already exists and is connected, the
            // new caller's listener is told right away.
            if (detector.serviceConnection == null) {
                detector.serviceConnection = new EffectServiceConnection(detector);
            } else if (detector.isConnected) {
                listener.onConnectChanged(true);
            }
            Intent intent = new Intent();
            intent.setPackage("com.obbetia.smc");
            intent.setAction("com.obbetia.action.EffectDetect");
            try {
                // A thrown exception is swallowed and leaves bound false, which is then returned
                // as the result.
                bound = context.bindService(intent, detector.serviceConnection, Context.BIND_AUTO_CREATE | Context.BIND_IMPORTANT);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ApiUtil.logDebug("TCSystemCameraApi", "service bindSuccess:" + bound);
            result = bound;
            detector.followListener = listener;
            // The type stored on the detector above is pushed again here.
            detector.updateFollowType(detector.followType);
        } else {
            // ret starts at 0, so a type other than 1, 2 or 3 sends no command and the method
            // returns true.
            Integer ret = 0;
            if (type == 1) {
                helper.ptzCameraInterface(9, 1, 0, 0);
                ret = helper.ptzCameraInterface(6, 1, 1, 0);
            } else if (type == 2 || type == 3) {
                helper.ptzCameraInterface(9, 2, 0, 0);
                ret = helper.ptzCameraInterface(8, 1, 1, 0);
            }
            ApiUtil.logInfo("TCSystemCameraApi", "ptzCameraInterface ret=" + ret + ",followType=" + type);
            // A null reply from the second command also counts as failure.
            if (ret == null || ret.intValue() != 0) {
                result = false;
            }
        }
        return result;
    }

    /**
     * Any exception from the detector becomes a false result after logging.
     */
    @Override
    public boolean closeFollowing() {
        try {
            return EffectDetector.getInstance(mContext).closeFollowing(mContext);
        } catch (Exception e) {
            Log.e("camera", "closeFollowing  error !!");
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Reads the current angle level with a query-only adjust_camera_angle call, and returns 0 when
     * there is no reply.
     */
    @Override
    public int getCameraDegree() {
        CameraHelper.getInstance(mContext);
        Bundle bundle = new Bundle();
        ApiUtil.packCall(bundle, "COMMON", "adjust_camera_angle", null, false);
        Integer result = ApiUtil.getData(bundle, Integer.class);
        ApiUtil.logInfo("TCSystemApi", "getCameraAngleLevel ret=" + result);
        return result != null ? result.intValue() : 0;
    }

    @Override
    public int getCameraHDegree() {
        CameraHelper.getInstance(mContext);
        return 0;
    }

    /**
     * A CM401N0 reports a fixed 25 without asking the service. Turn type 1 returns the queried
     * angle level if one arrives, and every other case, including a missing reply, gives 0.
     */
    @Override
    public int getCameraVDegree() {
        CameraHelper helper = CameraHelper.getInstance(mContext);
        int degree;
        if ("CM401N0".equals(ApiUtil.getSystemProperty("persist.sys.skycamera.name"))) {
            degree = 25;
        } else {
            if (helper.getCameraTurnType() == 1) {
                Bundle bundle = new Bundle();
                ApiUtil.packCall(bundle, "COMMON", "adjust_camera_angle", null, false);
                Integer result = ApiUtil.getData(bundle, Integer.class);
                ApiUtil.logInfo("TCSystemApi", "getCameraVDegree ret=" + result);
                if (result != null) {
                    return result;
                }
            }
            degree = 0;
        }
        return degree;
    }

    @Override
    public boolean isSupportAutoFollow() {
        CameraHelper.getInstance(mContext);
        String cameraName = ApiUtil.getSystemProperty("persist.sys.skycamera.name");
        ApiUtil.logDebug("TCSystemApi", "isSupportAutofollow current camera_type_name:" + cameraName);
        // An unset or empty name gives false, and only the two exact, case-sensitive names give
        // true.
        return !TextUtils.isEmpty(cameraName) && ("CM401N0".equals(cameraName) || "SNOPPA".equals(cameraName));
    }

    @Override
    public boolean isSupportPtzCamera() {
        CameraHelper.getInstance(mContext);
        Bundle bundle = new Bundle();
        ApiUtil.packCall(bundle, "COMMON", "ptzCamera", null, false);
        Boolean result = ApiUtil.getData(bundle, Boolean.class);
        ApiUtil.logInfo("TCSystemApi", "isSupportPtzCamera ret=" + result);
        // A missing reply counts as no PTZ support.
        return result != null ? result.booleanValue() : false;
    }

    @Override
    public int getCameraTurnType() {
        return CameraHelper.getInstance(mContext).getCameraTurnType();
    }

    @Override
    public boolean isSupportCameraTurn() {
        // Only the exact lowercase string "true" enables turning, so "TRUE" or an unset property
        // gives false.
        return "true".equals(SystemProperties.get("persist.sys.cameraLiftable", ""));
    }

    @Override
    public boolean isSupportGestureFocusSwitch() {
        return CameraHelper.getInstance(mContext).isSupportGestureFocusSwitch(mContext);
    }

    @Override
    public int[] getPtzCameraLimit() {
        // Unlike getCameraTurnLimit, this always asks the service, whatever the turn type or
        // camera name.
        CameraHelper.getInstance(mContext);
        Bundle bundle = new Bundle();
        ApiUtil.packCall(bundle, "COMMON", "getPtzCameraLimit", null, false);
        int[] limit = ApiUtil.getData(bundle, int[].class);
        ApiUtil.logDebug("TCSystemApi", "getPtzCameraLimit ret=" + limit);
        return limit;
    }

    @Override
    public void registerFaceInfoListener(final FocusFaceCallback callback) {
        EffectDetector detector = EffectDetector.getInstance(mContext);
        EffectDetector.FaceInfoListener listener = new EffectDetector.FaceInfoListener() {
            @Override
            public void onFaceInfo(FocusFaceInfo faceInfo) {
                Log.e("camera", "sal registerFaceInfoListener" + "  faceInfo.getPosLeft():" + faceInfo.getPosLeft() +
                        "   faceInfo.getPosTop():" + faceInfo.getPosTop());
                // Copies the id and the four edge positions into the platform's own FocusFaceInfo
                // before handing it to the caller.
                veldatia.sal.hardware.cameradata.FocusFaceInfo info = new veldatia.sal.hardware.cameradata.FocusFaceInfo(
                        faceInfo.getId(), faceInfo.getPosLeft(), faceInfo.getPosTop(),
                        faceInfo.getPosRight(), faceInfo.getPosBottom());
                callback.onFocusFace(info);
            }
        };
        // With no interface the caller's callback is never registered and the caller is not told,
        // apart from the debug log.
        if (detector.effectDetectInterface == null) {
            ApiUtil.logDebug("TCSystemCameraApi", "mEffectDetectInterface is null return");
        } else {
            // The stored follow type is re-sent before each registration.
            detector.updateFollowType(detector.followType);
            EffectDetectInterface effectInterface = detector.effectDetectInterface;
            if (effectInterface != null) {
                try {
                    // A RemoteException is printed and swallowed, so the registration can fail
                    // silently.
                    effectInterface.registerFaceCallback(new EffectFaceCallback(detector, listener));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Nothing is registered while the effect service interface is null, as for face info.
     */
    @Override
    public void registerHandInfoListener(final FocusHandCallback callback) {
        EffectDetector detector = EffectDetector.getInstance(mContext);
        EffectDetector.HandInfoListener listener = new EffectDetector.HandInfoListener() {
            @Override
            public void onHandInfo(FocusHandInfo info) {
                // Hand info is passed to the caller unchanged, unlike face info, which is copied
                // into another type.
                callback.onFocusHand(info);
            }
        };
        if (detector.effectDetectInterface == null) {
            ApiUtil.logDebug("TCSystemCameraApi", "mEffectDetectInterface is null return");
        } else {
            detector.updateFollowType(detector.followType);
            EffectDetectInterface effectInterface = detector.effectDetectInterface;
            if (effectInterface != null) {
                try {
                    effectInterface.registerHandCallback(new EffectHandCallback(detector, listener));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

}

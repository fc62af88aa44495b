/*
 * Translates picture modes between the framework's CCPictureMode and the system manager's Mode,
 * which share one integer index. Each mode call first checks
 * DeviceProps.checkAudioPictureSupported(). When that check is false, the call logs and returns
 * null or -1 without calling the system manager. Both conversions accept only indexes from 0 to
 * PICTURE_MODE_MAX inclusive and yield null otherwise, so out-of-range modes are dropped from
 * lists or rejected when set.
 */
package veldatia.sal.impl.ccos.picture;

import android.content.Context;
import android.util.Log;

import app.manager.SystemManager;

import app.device2.DeviceProps;

import app.system.SystemManagerHolder;

import com.obbetia.framework.data.Mode;

import java.util.ArrayList;
import java.util.List;

import veldatia.sal.picture.BasePicture;
import veldatia.sal.picture.CCPictureMode;

public class PictureImpl extends BasePicture {

    private static final String TAG = "SAL-Ccos-Picture";
    /**
     * Fetched once in the constructor; every mode read and write goes through its api field.
     */
    private SystemManager sysApi;
    private Context mContext;
    public PictureImpl(Context context) {
        // Keeps the application context, so a short-lived Context passed by the caller is not
        // held.
        mContext = context.getApplicationContext();
        sysApi = SystemManagerHolder.getSystemManager(mContext);
    }

    @Override
    public CCPictureMode getCurPictureMode() {

        if (DeviceProps.checkAudioPictureSupported()) {
            Log.i(TAG, "getPictureModeList : ");
            Mode mode = sysApi.api.getPictureMode();
            if (mode != null) {
                return skyModeToCCType(mode);
            }
        } else {
            Log.i(TAG, "getPictureModeList ,return null ");
        }

        return null;
    }

    @Override
    public List<CCPictureMode> getPictureModeList() {

        if (DeviceProps.checkAudioPictureSupported()) {
            List<CCPictureMode> list = new ArrayList<>();
            List<Mode> modeList = sysApi.api.getPictureModeList();
            // A null or empty list from the system manager returns null, not an empty list. A
            // non-empty list whose entries all fail conversion returns an empty list.
            if (modeList != null && modeList.size() > 0) {
                for (Mode mode : modeList) {
                    if (mode != null) {
                        CCPictureMode ccMode = skyModeToCCType(mode);
                        if (ccMode != null) {
                            list.add(ccMode);
                        }
                    }
                }
            } else {
                return null;
            }
            return list;
        } else {
            Log.i(TAG, "getPictureModeList ,return null ");
        }

        return null;
    }

    @Override
    public boolean isSetPictureMode() {
        // Always true, even on devices where setPictureMode only logs and returns -1.
        return true;
    }

    @Override
    public int setPictureMode(CCPictureMode mode) {
        if (DeviceProps.checkAudioPictureSupported()) {
            Log.i(TAG, "setPictureMode : " + mode);
            Mode skyMode = ccTypeToSkyMode(mode);
            if (skyMode != null) {
                sysApi.api.setPictureMode(skyMode);
                return 0;
            }
        } else {
            Log.i(TAG, "setPictureMode : " + mode + "; do nothing");
        }
        // -1 when the mode was not applied.
        return -1;
    }

    /**
     * mode must be non-null; its type field becomes the Mode index unchanged.
     */
    private Mode ccTypeToSkyMode(CCPictureMode mode) {
        int index = mode.type;
        // Example: type 3 becomes new Mode(3) when PICTURE_MODE_MAX is at least 3, while type -1
        // gives null and makes setPictureMode return -1.
        if (index >= 0 && index <= CCPictureMode.PICTURE_MODE_MAX) return new Mode(index);
        return null;
    }

    /**
     * Reverse of ccTypeToSkyMode, reading Mode.id and applying the same inclusive range check.
     */
    private CCPictureMode skyModeToCCType(Mode mode) {
        int index = mode.id;
        if (index >= 0 && index <= CCPictureMode.PICTURE_MODE_MAX) {
            return new CCPictureMode(index);
        }
        return null;
    }
}

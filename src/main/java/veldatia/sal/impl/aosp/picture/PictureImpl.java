/*
 * Stub picture-mode backend. Asking for the current mode or the mode list yields null,
 * isSetPictureMode reports false, and setPictureMode changes nothing and returns -1. Every method
 * except isSetPictureMode logs the call.
 */
package veldatia.sal.impl.aosp.picture;

import android.content.Context;
import android.util.Log;

import java.util.List;

import veldatia.sal.picture.BasePicture;
import veldatia.sal.picture.CCPictureMode;

public class PictureImpl extends BasePicture {

    private static final String TAG = "SAL-AOSP-Picture";

    private Context mContext;

    public PictureImpl(Context context) {
    }

    @Override
    public CCPictureMode getCurPictureMode() {
        Log.i(TAG, " getCurPictureMode ,return null !");
        return null;
    }

    @Override
    public List<CCPictureMode> getPictureModeList() {
        Log.i(TAG, " getPictureModeList ,return null !");
        return null;
    }

    @Override
    public boolean isSetPictureMode() {
        return false;
    }

    @Override
    public int setPictureMode(CCPictureMode ccPictureMode) {
        Log.i(TAG, " setPictureMode ,do nothing !");
        return -1;
    }

}

/*
 * Fallback picture module: each of the four IPicture methods throws SalNotImplementException, so a
 * working picture module has to subclass it and override the methods it needs.
 */
package veldatia.sal.picture;

import java.util.List;

import veldatia.sal.exception.SalNotImplementException;

public class BasePicture implements IPicture {

    @Override
    public List<CCPictureMode> getPictureModeList() {
        throw new SalNotImplementException();
    }

    @Override
    public boolean isSetPictureMode() {
        throw new SalNotImplementException();
    }

    @Override
    public CCPictureMode getCurPictureMode() {
        throw new SalNotImplementException();
    }

    @Override
    public int setPictureMode(CCPictureMode mode) {
        throw new SalNotImplementException();
    }
}

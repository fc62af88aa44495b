package veldatia.sal.picture;

import java.util.List;

import veldatia.sal.IModule;

public interface IPicture extends IModule {

    List<CCPictureMode> getPictureModeList();

    boolean isSetPictureMode();

    CCPictureMode getCurPictureMode();

    /**
     * Returns a status code; this interface fixes no meaning for it.
     */
    int setPictureMode(CCPictureMode mode);
}

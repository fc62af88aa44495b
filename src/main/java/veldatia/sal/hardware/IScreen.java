package veldatia.sal.hardware;

import veldatia.sal.IModule;

public interface IScreen extends IModule {

    void startRotateScreen();

    /**
     * A string, not a number; the AOSP module returns a system property as is.
     */
    String getPanelSize();

    boolean isAodTv();

    boolean isTouchTv();

    boolean is4K();

    boolean isOLED();

    int getOledScreenFixState();

    boolean isRotateScreen();
}

/*
 * Default IScreen whose every method, from rotation and panel-size queries to the display-type
 * probes, throws SalNotImplementException, so a subclass must override each one it needs.
 */
package veldatia.sal.hardware;

import veldatia.sal.exception.SalNotImplementException;

public class BaseScreen implements IScreen {
    @Override
    public void startRotateScreen() {
        throw new SalNotImplementException();
    }

    @Override
    public String getPanelSize() {
        throw new SalNotImplementException();

    }

    /**
     * The boolean probes here throw instead of answering false, so a panel that does not override
     * them cannot be queried without catching the exception.
     */
    @Override
    public boolean isAodTv() {
        throw new SalNotImplementException();

    }

    @Override
    public boolean isTouchTv() {
        throw new SalNotImplementException();

    }

    @Override
    public boolean is4K() {
        throw new SalNotImplementException();

    }

    @Override
    public boolean isOLED() {
        throw new SalNotImplementException();

    }

    @Override
    public int getOledScreenFixState() {
        throw new SalNotImplementException();

    }

    @Override
    public boolean isRotateScreen() {
        throw new SalNotImplementException();
    }
}

package veldatia.sal.impl.ccos.click;

import android.content.Context;

import veldatia.sal.click.IClickEvent;

/**
 * Click-event module of this platform; IClickEvent declares no call yet, so it only registers.
 */
public class ClickEventImpl implements IClickEvent {

    /**
     * The context is unused; the module keeps no state.
     */
    public ClickEventImpl(Context context) {
    }
}

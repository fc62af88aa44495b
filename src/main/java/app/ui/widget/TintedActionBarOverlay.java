/*
 * Support ActionBarOverlayLayout subclass with only a Context constructor, so it is built in code.
 */
package app.ui.widget;

import android.content.Context;
import android.support.v7.widget.ActionBarOverlayLayout;

public class TintedActionBarOverlay extends ActionBarOverlayLayout {

    public TintedActionBarOverlay(final Context context) {
        super(context);
    }

}

/*
 * Support ActionBarContainer subclass with only a Context constructor, so it is made in code.
 */
package app.ui.widget;

import android.content.Context;
import android.support.v7.widget.ActionBarContainer;

public class TintedActionBarContainer extends ActionBarContainer {

    public TintedActionBarContainer(final Context context) {
        super(context);
    }

}

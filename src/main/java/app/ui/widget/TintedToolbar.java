/*
 * Support Toolbar subclass with only a Context constructor, so it is made in code.
 */
package app.ui.widget;

import android.content.Context;
import android.support.v7.widget.Toolbar;

public class TintedToolbar extends Toolbar {

    public TintedToolbar(final Context context) {
        super(context);
    }

}

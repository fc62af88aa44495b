/*
 * Support ActionBarContextView subclass whose single Context constructor means it is created in
 * code.
 */
package app.ui.widget;

import android.content.Context;
import android.support.v7.widget.ActionBarContextView;

public class TintedActionBarContextView extends ActionBarContextView {

    public TintedActionBarContextView(final Context context) {
        super(context);
    }

}

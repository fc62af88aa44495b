/*
 * Support ActionMenuView subclass with only a Context constructor, so it is created in code.
 */
package app.ui.widget;

import android.content.Context;
import android.support.v7.widget.ActionMenuView;

public class TintedActionMenuView extends ActionMenuView {

    public TintedActionMenuView(final Context context) {
        super(context);
    }

}

/*
 * Support AlertDialogLayout subclass with only a Context constructor, so it is made in code.
 */
package app.ui.widget;

import android.content.Context;
import android.support.v7.widget.AlertDialogLayout;

public class TintedAlertDialogLayout extends AlertDialogLayout {

    public TintedAlertDialogLayout(final Context context) {
        super(context);
    }

}

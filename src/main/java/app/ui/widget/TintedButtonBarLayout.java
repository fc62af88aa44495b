/*
 * ButtonBarLayout subclass; its parent constructor needs an AttributeSet, so null is passed and no
 * XML attributes apply.
 */
package app.ui.widget;

import android.content.Context;
import android.support.v7.widget.ButtonBarLayout;

public class TintedButtonBarLayout extends ButtonBarLayout {

    public TintedButtonBarLayout(final Context context) {
        super(context,null);
    }

}

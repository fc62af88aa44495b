/*
 * ListMenuItemView subclass that passes a null AttributeSet to its parent, so no XML attributes
 * are applied.
 */
package app.ui.widget;

import android.content.Context;
import android.support.v7.view.menu.ListMenuItemView;

public class TintedListMenuItemView extends ListMenuItemView {

    public TintedListMenuItemView(Context context) {
        super(context, null);
    }

}

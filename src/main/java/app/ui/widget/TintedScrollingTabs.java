/*
 * ScrollingTabContainerView subclass with only a Context constructor, so it is created in code.
 */
package app.ui.widget;

import android.content.Context;
import android.support.v7.widget.ScrollingTabContainerView;

public class TintedScrollingTabs extends ScrollingTabContainerView {

    public TintedScrollingTabs(final Context context) {
        super(context);
    }

}

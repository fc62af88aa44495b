/*
 * NestedScrollView subclass; its single Context constructor means it is created in code, not
 * inflated from XML.
 */
package app.ui.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;

public class NestedScrollingView extends NestedScrollView {

    public NestedScrollingView(Context context) {
        super(context);
    }

}

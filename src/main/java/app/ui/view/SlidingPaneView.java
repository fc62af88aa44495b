/*
 * SlidingPaneLayout subclass whose only constructor takes a Context, so it is built in code.
 */
package app.ui.view;

import android.content.Context;
import android.support.v4.widget.SlidingPaneLayout;

public class SlidingPaneView extends SlidingPaneLayout {

    public SlidingPaneView(Context context) {
        super(context);
    }

}

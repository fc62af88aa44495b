/*
 * FragmentTabHost subclass with only a Context constructor, so it is built in code rather than
 * inflated.
 */
package app.ui.view;

import android.content.Context;
import android.support.v4.app.FragmentTabHost;

public class FragmentTabHostView extends FragmentTabHost {

    public FragmentTabHostView(Context context) {
        super(context);
    }

}

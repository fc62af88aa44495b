/*
 * ViewPager subclass with only a Context constructor, so it is made in code.
 */
package app.ui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;

public class ViewPagerView extends ViewPager {

    public ViewPagerView(Context context) {
        super(context);
    }

}

/*
 * PagerTitleStrip subclass with only a Context constructor, so it is instantiated in code rather
 * than from XML.
 */
package app.ui.view;

import android.content.Context;
import android.support.v4.view.PagerTitleStrip;

public class PagerTitleStripView extends PagerTitleStrip {

    public PagerTitleStripView(Context context) {
        super(context);
    }

}

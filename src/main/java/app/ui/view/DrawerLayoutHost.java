/*
 * DrawerLayout subclass whose only constructor takes a Context, so it is created in code rather
 * than from XML.
 */
package app.ui.view;

import android.content.Context;
import android.support.v4.widget.DrawerLayout;

public class DrawerLayoutHost extends DrawerLayout {

    public DrawerLayoutHost(Context context) {
        super(context);
    }

}

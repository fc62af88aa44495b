/*
 * ListViewCompat subclass with only a Context constructor, so it is made in code.
 */
package app.ui.widget;

import android.content.Context;
import android.support.v7.widget.ListViewCompat;

public class TintedListView extends ListViewCompat {

    public TintedListView(final Context context) {
        super(context);
    }

}

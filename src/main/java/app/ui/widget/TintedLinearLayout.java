/*
 * LinearLayoutCompat subclass with only a Context constructor, so it is built in code.
 */
package app.ui.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutCompat;

public class TintedLinearLayout extends LinearLayoutCompat {

    public TintedLinearLayout(final Context context) {
        super(context);
    }

}

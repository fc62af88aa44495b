/*
 * Pairs a Context with a support AlertDialog.Builder created from that same context at
 * construction time; both fields are final and public.
 */
package app.ui.widget;

import android.content.Context;
import android.support.v7.app.AlertDialog;

public final class DialogBuilderHolder {

    public final Context context;
    public final AlertDialog.Builder builder;

    public DialogBuilderHolder(final Context context) {
        this.context = context;
        this.builder = new AlertDialog.Builder(context);
    }

}

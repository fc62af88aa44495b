/*
 * Called after a support ViewStubCompat replaces itself with its inflated layout, passing in the
 * new view; the handler keeps no reference to it and changes nothing.
 */
package app.ui.widget.listener;

import android.support.v7.widget.ViewStubCompat;
import android.view.View;

public final class ViewStubInflateListener implements ViewStubCompat.OnInflateListener {

    /** (non-Javadoc)
     * @see android.support.v7.widget.ViewStubCompat.OnInflateListener#onInflate(android.support.v7.widget.ViewStubCompat, android.view.View)
     */
    @Override
    public void onInflate(ViewStubCompat stub, View inflated) {

    }

}

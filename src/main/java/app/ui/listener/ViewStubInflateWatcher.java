/*
 * Called after a ViewStub replaces itself with its inflated layout, passing in that new view; the
 * handler keeps no reference to it.
 */
package app.ui.listener;

import android.view.View;
import android.view.ViewStub;

public final class ViewStubInflateWatcher implements ViewStub.OnInflateListener {
    /** (non-Javadoc)
     * @see android.view.ViewStub.OnInflateListener#onInflate(android.view.ViewStub, android.view.View)
     */
    @Override
    public void onInflate(ViewStub stub, View inflated) {

    }
}

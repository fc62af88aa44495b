/*
 * Receives long presses on a View.
 */
package app.ui.listener;

import android.view.View;

public final class ViewLongClickListener implements View.OnLongClickListener {
    /** (non-Javadoc)
     * @see android.view.View.OnLongClickListener#onLongClick(android.view.View)
     */
    @Override
    public boolean onLongClick(View view) {
        // False reports the long press as not handled by this listener.
        return false;
    }
}

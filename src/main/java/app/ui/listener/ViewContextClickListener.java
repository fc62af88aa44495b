/*
 * Receives context clicks, such as a mouse right-click or a stylus button press.
 */
package app.ui.listener;

import android.view.View;

public final class ViewContextClickListener implements View.OnContextClickListener {
    /** (non-Javadoc)
     * @see android.view.View.OnContextClickListener#onContextClick(android.view.View)
     */
    @Override
    public boolean onContextClick(View v) {
        // False reports the context click as not consumed.
        return false;
    }
}

/*
 * Receives menu item clicks from the platform ActionMenuView, not the support library one.
 */
package app.ui.listener;

import android.view.MenuItem;
import android.widget.ActionMenuView;

public final class WidgetActionMenuItemClickListener implements ActionMenuView.OnMenuItemClickListener {
    /** (non-Javadoc)
     * @see android.widget.ActionMenuView.OnMenuItemClickListener#onMenuItemClick(android.view.MenuItem)
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // False reports the item click as not handled by this listener.
        return false;
    }
}

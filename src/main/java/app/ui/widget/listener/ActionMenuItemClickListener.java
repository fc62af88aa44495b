/*
 * Receives menu item clicks from the support library ActionMenuView.
 */
package app.ui.widget.listener;

import android.support.v7.widget.ActionMenuView;
import android.view.MenuItem;

public final class ActionMenuItemClickListener implements ActionMenuView.OnMenuItemClickListener {

    /** (non-Javadoc)
     * @see android.support.v7.widget.ActionMenuView.OnMenuItemClickListener#onMenuItemClick(android.view.MenuItem)
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // False reports the click as not handled, so other handlers for that menu item may still
        // act on it.
        return false;
    }

}

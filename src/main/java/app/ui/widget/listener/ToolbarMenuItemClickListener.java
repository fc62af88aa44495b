/*
 * Receives item clicks from the support library Toolbar's menu.
 */
package app.ui.widget.listener;

import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

public final class ToolbarMenuItemClickListener implements Toolbar.OnMenuItemClickListener {

    /** (non-Javadoc)
     * @see android.support.v7.widget.Toolbar.OnMenuItemClickListener#onMenuItemClick(android.view.MenuItem)
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // False reports the click as not handled, so other handlers for that menu item may still
        // act on it.
        return false;
    }

}

/*
 * Receives item clicks from the platform Toolbar's menu, as opposed to the support library
 * Toolbar.
 */
package app.ui.listener;

import android.view.MenuItem;
import android.widget.Toolbar;

public final class WidgetToolbarMenuItemClickListener implements Toolbar.OnMenuItemClickListener {
    /** (non-Javadoc)
     * @see android.widget.Toolbar.OnMenuItemClickListener#onMenuItemClick(android.view.MenuItem)
     */
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // False reports the click as not handled by this listener.
        return false;
    }
}

/*
 * Called while a View's context menu is being built, with the menu to fill and optional menuInfo
 * about the pressed item; this handler adds no items.
 */
package app.ui.listener;

import android.view.ContextMenu;
import android.view.View;

public final class ViewCreateContextMenuListener implements View.OnCreateContextMenuListener {
    /** (non-Javadoc)
     * @see android.view.View.OnCreateContextMenuListener#onCreateContextMenu(android.view.ContextMenu, android.view.View, android.view.ContextMenu.ContextMenuInfo)
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {

    }
}

/*
 * Receives long presses on AdapterView items and handles none of them.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

public final class AdapterItemLongClickListener implements AdapterView.OnItemLongClickListener {
    /** (non-Javadoc)
     * @see android.widget.AdapterView.OnItemLongClickListener#onItemLongClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View v, int position, long id) {
        // Returning false reports the long press as not handled, so the AdapterView carries on
        // with its own long-press handling.
        return false;
    }
}

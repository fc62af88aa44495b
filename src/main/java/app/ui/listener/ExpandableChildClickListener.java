/*
 * Receives clicks on child rows of an ExpandableListView, identified by group position and child
 * position.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ExpandableListView;

public final class ExpandableChildClickListener implements ExpandableListView.OnChildClickListener {
    /** (non-Javadoc)
     * @see android.widget.ExpandableListView.OnChildClickListener#onChildClick(android.widget.ExpandableListView, android.view.View, int, int, long)
     */
    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition,
            int childPosition, long id) {
        // Returning false reports the click as not handled, so the list goes on with its default
        // click handling.
        return false;
    }
}

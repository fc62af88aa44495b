/*
 * Receives clicks on the group headers of an ExpandableListView.
 */
package app.ui.listener;

import android.view.View;
import android.widget.ExpandableListView;

public final class ExpandableGroupClickListener implements ExpandableListView.OnGroupClickListener {
    /** (non-Javadoc)
     * @see android.widget.ExpandableListView.OnGroupClickListener#onGroupClick(android.widget.ExpandableListView, android.view.View, int, long)
     */
    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // False tells the list the click was not handled, so it performs its default action of
        // expanding or collapsing the group.
        return false;
    }
}

/*
 * Notified with the group position after an ExpandableListView group expands; the empty handler
 * neither tracks nor collapses other groups.
 */
package app.ui.listener;

import android.widget.ExpandableListView;

public final class ExpandableGroupExpandListener implements ExpandableListView.OnGroupExpandListener {
    /** (non-Javadoc)
     * @see android.widget.ExpandableListView.OnGroupExpandListener#onGroupExpand(int)
     */
    @Override
    public void onGroupExpand(int groupPosition) {

    }
}

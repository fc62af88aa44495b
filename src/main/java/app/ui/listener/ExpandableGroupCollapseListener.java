/*
 * Notified with the group position after an ExpandableListView group collapses; the empty handler
 * keeps no record of which groups are open.
 */
package app.ui.listener;

import android.widget.ExpandableListView;

public final class ExpandableGroupCollapseListener implements ExpandableListView.OnGroupCollapseListener {
    /** (non-Javadoc)
     * @see android.widget.ExpandableListView.OnGroupCollapseListener#onGroupCollapse(int)
     */
    @Override
    public void onGroupCollapse(int groupPosition) {

    }
}

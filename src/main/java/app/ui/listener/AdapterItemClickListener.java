/*
 * Handles item clicks from an AdapterView such as a list or grid; the handler body is empty, so a
 * click changes no state here.
 */
package app.ui.listener;

import android.view.View;
import android.widget.AdapterView;

public final class AdapterItemClickListener implements AdapterView.OnItemClickListener {
    /** (non-Javadoc)
     * @see android.widget.AdapterView.OnItemClickListener#onItemClick(android.widget.AdapterView, android.view.View, int, long)
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

    }
}

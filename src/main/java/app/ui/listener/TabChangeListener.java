/*
 * Receives the tag of the tab a TabHost switched to; the handler does nothing with it.
 */
package app.ui.listener;

import android.widget.TabHost;

public final class TabChangeListener implements TabHost.OnTabChangeListener {
    /** (non-Javadoc)
     * @see android.widget.TabHost.OnTabChangeListener#onTabChanged(java.lang.String)
     */
    @Override
    public void onTabChanged(String tabId) {

    }
}

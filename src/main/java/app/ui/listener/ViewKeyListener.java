/*
 * Receives hardware key events dispatched to a View.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.view.View;

public final class ViewKeyListener implements View.OnKeyListener {
    /** (non-Javadoc)
     * @see android.view.View.OnKeyListener#onKey(android.view.View, int, android.view.KeyEvent)
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // False leaves the key unconsumed, so the View's own key handling still runs.
        return false;
    }
}

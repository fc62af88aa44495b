/*
 * Receives IME actions, such as Done or Search, from a TextView.
 */
package app.ui.listener;

import android.view.KeyEvent;
import android.widget.TextView;

public final class TextEditorActionListener implements TextView.OnEditorActionListener {
    /** (non-Javadoc)
     * @see android.widget.TextView.OnEditorActionListener#onEditorAction(android.widget.TextView, int, android.view.KeyEvent)
     */
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // False leaves the action unconsumed, so the TextView applies its default behaviour for
        // that action.
        return false;
    }
}

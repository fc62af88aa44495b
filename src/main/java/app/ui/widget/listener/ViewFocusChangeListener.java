/*
 * Told through hasFocus whenever a View gains or loses focus; the empty handler reacts to neither
 * change.
 */
package app.ui.widget.listener;

import android.view.View;

public final class ViewFocusChangeListener implements View.OnFocusChangeListener {

    /** (non-Javadoc)
     * @see android.view.View.OnFocusChangeListener#onFocusChange(android.view.View, boolean)
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {

    }

}

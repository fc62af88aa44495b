/*
 * Receives hover events from a pointer moving over a View without contact.
 */
package app.ui.listener;

import android.view.MotionEvent;
import android.view.View;

public final class ViewHoverListener implements View.OnHoverListener {
    /** (non-Javadoc)
     * @see android.view.View.OnHoverListener#onHover(android.view.View, android.view.MotionEvent)
     */
    @Override
    public boolean onHover(View v, MotionEvent event) {
        // False lets the View's own onHoverEvent process the event.
        return false;
    }
}

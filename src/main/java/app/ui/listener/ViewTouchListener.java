/*
 * Receives raw touch events on a View.
 */
package app.ui.listener;

import android.view.MotionEvent;
import android.view.View;

public final class ViewTouchListener implements View.OnTouchListener {
    /** (non-Javadoc)
     * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // False leaves each event unconsumed, so the View's own onTouchEvent, including click
        // detection, still runs.
        return false;
    }
}

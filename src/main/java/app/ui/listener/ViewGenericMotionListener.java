/*
 * Receives generic motion events, such as joystick, mouse scroll or hover input.
 */
package app.ui.listener;

import android.view.MotionEvent;
import android.view.View;

public final class ViewGenericMotionListener implements View.OnGenericMotionListener {
    /** (non-Javadoc)
     * @see android.view.View.OnGenericMotionListener#onGenericMotion(android.view.View, android.view.MotionEvent)
     */
    @Override
    public boolean onGenericMotion(View v, MotionEvent event) {
        // False leaves each event unconsumed, so the View's own onGenericMotionEvent still handles
        // it.
        return false;
    }
}

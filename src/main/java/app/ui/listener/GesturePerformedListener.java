/*
 * Receives each completed Gesture drawn on a GestureOverlayView. No matching against a gesture
 * library is done here, so drawn gestures trigger nothing.
 */
package app.ui.listener;

import android.gesture.Gesture;
import android.gesture.GestureOverlayView;

public final class GesturePerformedListener implements GestureOverlayView.OnGesturePerformedListener {
    /** (non-Javadoc)
     * @see android.gesture.GestureOverlayView.OnGesturePerformedListener#onGesturePerformed(android.gesture.GestureOverlayView, android.gesture.Gesture)
     */
    @Override
    public void onGesturePerformed(GestureOverlayView overlay, Gesture gesture) {

    }
}

/*
 * Receives drag-and-drop events for a View.
 */
package app.ui.listener;

import android.view.DragEvent;
import android.view.View;

public final class ViewDragListener implements View.OnDragListener {
    /** (non-Javadoc)
     * @see android.view.View.OnDragListener#onDrag(android.view.View, android.view.DragEvent)
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning false for ACTION_DRAG_STARTED means the view receives no further events for
        // that drag.
        return false;
    }
}

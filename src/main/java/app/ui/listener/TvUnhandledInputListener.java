/*
 * Receives input events that the TV input shown in a TvView did not handle.
 */
package app.ui.listener;

import android.media.tv.TvView;
import android.view.InputEvent;

public final class TvUnhandledInputListener implements TvView.OnUnhandledInputEventListener {
    /** (non-Javadoc)
     * @see android.media.tv.TvView.OnUnhandledInputEventListener#onUnhandledInputEvent(android.view.InputEvent)
     */
    @Override
    public boolean onUnhandledInputEvent(InputEvent event) {
        // False reports the event as still unhandled, so it continues along the normal dispatch
        // path.
        return false;
    }
}

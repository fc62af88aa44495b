/*
 * Receives the system UI visibility flags, such as SYSTEM_UI_FLAG_FULLSCREEN, whenever the status
 * or navigation bars change visibility; none of them are acted on.
 */
package app.ui.listener;

import android.view.View;

public final class ViewSystemUiVisibilityListener implements View.OnSystemUiVisibilityChangeListener {
    /** (non-Javadoc)
     * @see android.view.View.OnSystemUiVisibilityChangeListener#onSystemUiVisibilityChange(int)
     */
    @Override
    public void onSystemUiVisibilityChange(int visibility) {

    }
}

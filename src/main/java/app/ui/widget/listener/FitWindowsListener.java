/*
 * Receives the system window insets as a Rect when a support FitWindowsViewGroup fits system
 * windows; the handler neither reads nor changes the insets.
 */
package app.ui.widget.listener;

import android.graphics.Rect;
import android.support.v7.widget.FitWindowsViewGroup;

public final class FitWindowsListener implements FitWindowsViewGroup.OnFitSystemWindowsListener {

    /** (non-Javadoc)
     * @see android.support.v7.widget.FitWindowsViewGroup.OnFitSystemWindowsListener#onFitSystemWindows(android.graphics.Rect)
     */
    @Override
    public void onFitSystemWindows(Rect insets) {

    }
}

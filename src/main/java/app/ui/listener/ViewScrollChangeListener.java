/*
 * Receives a View's new and previous scroll offsets, in pixels, whenever its scroll position
 * changes; the handler ignores them.
 */
package app.ui.listener;

import android.view.View;

public final class ViewScrollChangeListener implements View.OnScrollChangeListener {
    /** (non-Javadoc)
     * @see android.view.View.OnScrollChangeListener#onScrollChange(android.view.View, int, int, int, int)
     */
    @Override
    public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

    }
}

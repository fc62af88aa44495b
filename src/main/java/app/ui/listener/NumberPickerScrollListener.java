/*
 * Receives NumberPicker scroll state changes (idle, touch scroll or fling) as one of the
 * OnScrollListener SCROLL_STATE constants; none of them are acted on.
 */
package app.ui.listener;

import android.widget.NumberPicker;

public final class NumberPickerScrollListener implements NumberPicker.OnScrollListener {
    /** (non-Javadoc)
     * @see android.widget.NumberPicker.OnScrollListener#onScrollStateChange(android.widget.NumberPicker, int)
     */
    @Override
    public void onScrollStateChange(NumberPicker view, int scrollState) {

    }
}

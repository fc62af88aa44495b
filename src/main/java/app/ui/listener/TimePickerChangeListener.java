/*
 * Receives the hour, in 24-hour form from 0 to 23, and the minute each time a TimePicker changes;
 * neither value is stored.
 */
package app.ui.listener;

import android.widget.TimePicker;

public final class TimePickerChangeListener implements TimePicker.OnTimeChangedListener {
    /** (non-Javadoc)
     * @see android.widget.TimePicker.OnTimeChangedListener#onTimeChanged(android.widget.TimePicker, int, int)
     */
    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

    }
}

/*
 * Receives the day a user selects in a CalendarView. The month arrives zero-based, as in
 * java.util.Calendar, and the handler keeps none of these values.
 */
package app.ui.listener;

import android.widget.CalendarView;

public final class CalendarDateChangeListener implements CalendarView.OnDateChangeListener {
    /** (non-Javadoc)
     * @see android.widget.CalendarView.OnDateChangeListener#onSelectedDayChange(android.widget.CalendarView, int, int, int)
     */
    @Override
    public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {

    }
}

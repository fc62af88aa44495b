/*
 * Receives the old value and the new value each time a NumberPicker's selection changes; the
 * handler stores neither value.
 */
package app.ui.listener;

import android.widget.NumberPicker;

public final class NumberPickerValueListener implements NumberPicker.OnValueChangeListener {
    /** (non-Javadoc)
     * @see android.widget.NumberPicker.OnValueChangeListener#onValueChange(android.widget.NumberPicker, int, int)
     */
    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {

    }
}

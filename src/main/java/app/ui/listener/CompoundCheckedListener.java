/*
 * Receives the new checked state of a CompoundButton, such as a CheckBox or Switch, after it
 * changes; the handler acts on none of it.
 */
package app.ui.listener;

import android.widget.CompoundButton;

public final class CompoundCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /** (non-Javadoc)
     * @see android.widget.CompoundButton.OnCheckedChangeListener#onCheckedChanged(android.widget.CompoundButton, boolean)
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

    }
}

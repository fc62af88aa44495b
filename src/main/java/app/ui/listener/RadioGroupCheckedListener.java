/*
 * Receives the id of the newly checked button in a RadioGroup, or -1 when the selection is
 * cleared; the handler ignores it.
 */
package app.ui.listener;

import android.widget.RadioGroup;

public final class RadioGroupCheckedListener implements RadioGroup.OnCheckedChangeListener {

    /** (non-Javadoc)
     * @see android.widget.RadioGroup.OnCheckedChangeListener#onCheckedChanged(android.widget.RadioGroup, int)
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

}

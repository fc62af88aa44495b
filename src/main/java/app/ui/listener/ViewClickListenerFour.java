/*
 * Receives clicks on the View it is set on; the empty body means a click changes nothing.
 */
package app.ui.listener;

import android.view.View;

public final class ViewClickListenerFour implements View.OnClickListener {
    /** (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {

    }
}

/*
 * Receives clicks on a View; the handler body is empty, so a click has no effect here.
 */
package app.ui.widget.listener;

import android.view.View;

public final class ViewClickListener implements View.OnClickListener {

    /** (non-Javadoc)
     * @see android.view.View.OnClickListener#onClick(android.view.View)
     */
    @Override
    public void onClick(View v) {

    }

}

/*
 * Intercepts the window insets applied to a View.
 */
package app.ui.listener;

import android.view.View;
import android.view.WindowInsets;

public final class ViewInsetsListener implements View.OnApplyWindowInsetsListener {
    /** (non-Javadoc)
     * @see android.view.View.OnApplyWindowInsetsListener#onApplyWindowInsets(android.view.View, android.view.WindowInsets)
     */
    @Override
    public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
        // Setting this listener replaces the View's own onApplyWindowInsets, so returning the
        // insets unchanged applies no padding and passes them on untouched.
        return insets;
    }
}

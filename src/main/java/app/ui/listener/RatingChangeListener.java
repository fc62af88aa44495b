/*
 * Receives a RatingBar's new rating and whether the user made the change rather than code; neither
 * value is acted on here.
 */
package app.ui.listener;

import android.widget.RatingBar;

public final class RatingChangeListener implements RatingBar.OnRatingBarChangeListener {
    /** (non-Javadoc)
     * @see android.widget.RatingBar.OnRatingBarChangeListener#onRatingChanged(android.widget.RatingBar, float, boolean)
     */
    @Override
    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {

    }
}

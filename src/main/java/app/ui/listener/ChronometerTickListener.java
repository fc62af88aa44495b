/*
 * Called on each Chronometer tick, about once a second while it runs; the empty handler leaves the
 * displayed time unchanged.
 */
package app.ui.listener;

import android.widget.Chronometer;

public final class ChronometerTickListener implements Chronometer.OnChronometerTickListener {
    /** (non-Javadoc)
     * @see android.widget.Chronometer.OnChronometerTickListener#onChronometerTick(android.widget.Chronometer)
     */
    @Override
    public void onChronometerTick(Chronometer chronometer) {

    }
}

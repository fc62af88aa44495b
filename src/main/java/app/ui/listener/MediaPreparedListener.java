/*
 * Called once a MediaPlayer has finished preparing and is ready to play; the handler does not call
 * start, so nothing plays here.
 */
package app.ui.listener;

import android.media.MediaPlayer;

public final class MediaPreparedListener implements MediaPlayer.OnPreparedListener {
    /** (non-Javadoc)
     * @see android.media.MediaPlayer.OnPreparedListener#onPrepared(android.media.MediaPlayer)
     */
    @Override
    public void onPrepared(MediaPlayer mp) {

    }
}

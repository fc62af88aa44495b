/*
 * Receives MediaPlayer error codes in what and extra.
 */
package app.ui.listener;

import android.media.MediaPlayer;

public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    /** (non-Javadoc)
     * @see android.media.MediaPlayer.OnErrorListener#onError(android.media.MediaPlayer, int, int)
     */
    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        // False marks the error as unhandled, so the player then calls its completion listener.
        return false;
    }
}

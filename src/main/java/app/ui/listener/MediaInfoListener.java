/*
 * Receives MediaPlayer info or warning codes, such as buffering start and end, in what and extra.
 */
package app.ui.listener;

import android.media.MediaPlayer;

public final class MediaInfoListener implements MediaPlayer.OnInfoListener {
    /** (non-Javadoc)
     * @see android.media.MediaPlayer.OnInfoListener#onInfo(android.media.MediaPlayer, int, int)
     */
    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        // False reports the info as not handled.
        return false;
    }
}

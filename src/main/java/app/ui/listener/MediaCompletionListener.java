/*
 * Called when a MediaPlayer reaches the end of its source; the handler neither releases nor
 * restarts the player.
 */
package app.ui.listener;

import android.media.MediaPlayer;

public final class MediaCompletionListener implements MediaPlayer.OnCompletionListener {
    /** (non-Javadoc)
     * @see android.media.MediaPlayer.OnCompletionListener#onCompletion(android.media.MediaPlayer)
     */
    @Override
    public void onCompletion(MediaPlayer mp) {

    }
}

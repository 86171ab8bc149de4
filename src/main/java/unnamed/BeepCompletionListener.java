/*
 * Completion listener for the scan beep MediaPlayer; seeking back to 0 lets a later start() play
 * the sound from the beginning.
 */
package unnamed;

import android.media.MediaPlayer;

import com.welvanex.baselibrary.base.BaseScanActivity;

/**
 * Rewinds the beep when it has played, so it can sound again on the next scan.
 */
public class BeepCompletionListener implements MediaPlayer.OnCompletionListener {
    public BeepCompletionListener(BaseScanActivity activity) {
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.seekTo(0);
    }
}

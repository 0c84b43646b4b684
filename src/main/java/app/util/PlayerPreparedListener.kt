package app.util

import android.media.MediaPlayer
import app.helper.TextToSpeechManager

/** Kind 1: a settings sample is ready; it starts and the player is marked ready. */
class PlayerPreparedListener(
    private val speechManager: TextToSpeechManager,
    private val player: MediaPlayer,
    private val kind: Int
) : MediaPlayer.OnPreparedListener {
    override fun onPrepared(mp: MediaPlayer?) {
        // The ready flag is set before start, so it is already true when playback begins.
        speechManager.setPlayerReady(true)
        player.start()
    }
}

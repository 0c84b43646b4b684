package app.util

import android.media.MediaPlayer

/**
 * Kind 1: a settings sample has ended. The player is stopped, not released: the sound player
 * still holds it and releases it on its next stop().
 */
class PlayerCompletionListener(private val kind: Int, private val player: MediaPlayer) : MediaPlayer.OnCompletionListener {
    /**
     * kind is never checked, so every completion stops the player.
     */
    override fun onCompletion(mp: MediaPlayer?) {
        player.stop()
    }
}

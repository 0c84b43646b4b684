package app.helper

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.media.ToneGenerator
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import app.dispatch2.TaskRunner
import app.prefs.PrefsStore
import translate.TranslateClient
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.Executors

/**
 * The app's one sound player: speaks a text with the audio of the translation service at the
 * stored playSpeed, and plays the samples of the settings.
 */
class TextToSpeechManager private constructor(context: Context) {

    /**
     * Held weakly, so the singleton keeps no context alive; getInstance compares it to spot a new
     * application.
     */
    private val contextRef = WeakReference(context.applicationContext)
    /**
     * One worker thread, so fetches run one at a time in the order requested.
     */
    private val executor = Executors.newSingleThreadExecutor()
    private val handler = Handler(Looper.getMainLooper())
    private var player: MediaPlayer? = null
    private var playerReady = false
    /**
     * Number of the latest request; stop() raises it too, so the result of any earlier request is
     * dropped.
     */
    private var request = 0

    /** Set once the "speech unavailable" dialog has been shown. */
    @JvmField
    var unavailableDialogShown = false
    var isActive = true

    fun getContextRef(): WeakReference<Context> = contextRef

    /**
     * Plays [text] in [langCode]; [progress] shows while the audio loads and [button] gets the play
     * icon back when it ends (TaskRunner 1).
     */
    fun play(text: String, langCode: String, button: View?, progress: ProgressBar?, context: Context) {
        // Stops any playing speech first, which also makes any pending fetch stale.
        stop()
        progress?.visibility = View.VISIBLE
        val done = TaskRunner(progress, 1, button)
        load(text, langCode, done) {
            done.run()
            // The unavailable-speech dialog (TaskRunner 2) runs only while unavailableDialogShown
            // is false.
            if (!unavailableDialogShown) TaskRunner(context, 2, this).run()
        }
    }

    /** Plays [text] in [langCode] without a button (the dialog's messages). */
    fun speak(text: String, langCode: String) {
        stop()
        load(text, langCode, null) {}
    }

    private fun load(text: String, langCode: String, onDone: Runnable?, onError: () -> Unit) {
        // Taken on the main thread; a later play, speak or stop changes request and so marks this
        // one stale.
        val id = ++request
        executor.execute {
            val bytes = TranslateClient.fetchBytes(langCode, text)
            // The result goes back to the main looper, where request and the player are read and
            // written.
            handler.post {
                // A newer request or a stop came in during the fetch; these bytes are dropped.
                if (id != request) return@post
                // With the context gone nothing runs, not even onError.
                val context = contextRef.get() ?: return@post
                // Empty bytes mean the fetch failed, and go to onError.
                if (bytes.isEmpty()) return@post onError()
                try {
                    // One file for all speech, overwritten each time; play and speak release the
                    // previous player through stop() first.
                    val file = File(context.cacheDir, "speech.mp3")
                    file.writeBytes(bytes)
                    val mp = MediaPlayer()
                    mp.setDataSource(file.path)
                    mp.setOnPreparedListener {
                        // Speed is read as each clip is prepared, so a new playSpeed applies from
                        // the next clip; 1f when unset.
                        it.playbackParams = PlaybackParams().setSpeed(PrefsStore.getInstance(context).prefs.getFloat("playSpeed", 1f))
                        // Marked ready before start, so stop() may stop it; before preparation
                        // ends, stop() only releases it.
                        setPlayerReady(true)
                        it.start()
                    }
                    mp.setOnCompletionListener {
                        // The button is reset before the player is released.
                        onDone?.run()
                        stop()
                    }
                    // Stored before prepareAsync, so a stop while preparing still releases it.
                    setPlayer(mp)
                    mp.prepareAsync()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A failure writing the file or setting the source ends like an empty fetch.
                    onError()
                }
            }
        }
    }

    fun setPlayer(mediaPlayer: MediaPlayer) {
        player = mediaPlayer
    }

    fun setPlayerReady(isReady: Boolean) {
        playerReady = isReady
    }

    fun stop() {
        // Raising request drops the result of a fetch still in flight.
        request++
        player?.let {
            // MediaPlayer.stop is only valid once prepared; an unprepared player is just released.
            if (playerReady && it.isPlaying) it.stop()
            it.release()
        }
        player = null
        playerReady = false
    }

    fun stopPlayer() = stop()

    /** False when the media volume is muted. */
    fun isSoundOn(): Boolean {
        val audio = contextRef.get()?.getSystemService(AudioManager::class.java) ?: return false
        // Only the media stream is read; a volume of zero counts as muted.
        return audio.getStreamVolume(AudioManager.STREAM_MUSIC) > 0
    }

    /** A short beep on the notification stream, for when the media sound is off. */
    fun playSystemSound() {
        // 80 is the tone volume out of 100; the beep lasts 200 ms.
        ToneGenerator(AudioManager.STREAM_NOTIFICATION, 80).startTone(ToneGenerator.TONE_PROP_BEEP, 200)
    }

    /** Counts a user action (a learned card) for the ads ("ads_prefs", user_action_counter). */
    fun registerAction() {
        val prefs = contextRef.get()?.getSharedPreferences("ads_prefs", Context.MODE_PRIVATE) ?: return
        // A missing counter reads as 0, so the first action stores 1.
        prefs.edit().putInt("user_action_counter", prefs.getInt("user_action_counter", 0) + 1).apply()
    }

    fun release() {
        stop()
        // After this the executor takes no new tasks, so a later play or speak throws
        // RejectedExecutionException.
        executor.shutdown()
    }

    companion object {
        /**
         * Replaced by getInstance when its context differs from the caller's application or has
         * been collected.
         */
        var instance: TextToSpeechManager? = null

        /** The one player of the application (a new application, as in each test, gets its own). */
        @JvmStatic
        fun getInstance(context: Context): TextToSpeechManager = instance
            ?.takeIf { it.contextRef.get() === context.applicationContext }
            ?: TextToSpeechManager(context).also { instance = it }
    }
}

package translate

import android.os.Handler
import android.os.Looper
import kotlin.jvm.internal.Ref
import model.Translation
import russian.english.translator.ui.fragment.TranslatorFragment
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * One translation of the translator screen: translates [text] with TranslateClient on its own
 * [executor] and hands the result (null on failure) to showTranslation on the main thread. The
 * languages are taken when the task is made, so a swap while it runs does not mix them; a task
 * whose executor was shut down by a newer one delivers nothing.
 */
class TranslationTask(
    val fragment: TranslatorFragment,
    val text: String,
    val result: Ref.ObjectRef<Translation?>
) : Runnable {

    /**
     * Each task owns its executor. Shutting it down is how a newer task silences this one.
     */
    val executor: ExecutorService = Executors.newSingleThreadExecutor()

    /**
     * Read when the task is made, on the caller's thread.
     */
    private val from = fragment.language1.code
    private val to = fragment.language2.code

    override fun run() {
        // Any exception becomes a null result, which showTranslation receives as a failure.
        result.element = try {
            TranslateClient.translate(text, from, to)?.let {
                Translation(from, to, text, it.translatedText, it.words)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
        Handler(Looper.getMainLooper()).post {
            // Checked on delivery, because the fragment may have lost its view while the request
            // ran.
            if (!executor.isShutdown && fragment.isAdded && fragment.view != null) {
                fragment.showTranslation(result.element)
            }
        }
    }
}

package functions

import android.view.View
import android.widget.ProgressBar
import model.WordItem

/** Plays a word of the word list; [button] and [progress] are its row's. */
fun interface TripleArgCallback {
    /**
     * Receives the row that holds the word as well as the word itself.
     */
    fun invoke(word: WordItem, button: View, progress: ProgressBar)
}

package app.messages.dialog

import android.view.View
import android.widget.ProgressBar
import functions.TripleArgCallback
import model.Translation
import model.WordItem
import app.helper.TextToSpeechManager
import russian.english.translator.ui.fragment.TranslatorFragment

/** Plays a word of the translator's word list in the target language of [translation]. */
class WordClickHandler(
    val fragment: TranslatorFragment,
    val mode: Int,
    val translation: Translation
) : TripleArgCallback {

    override fun invoke(word: WordItem, button: View, progress: ProgressBar) {
        val context = fragment.requireContext()
        // The word's own languages are not used; the target language of translation decides the
        // voice.
        TextToSpeechManager.getInstance(context).play(word.translatedText, translation.targetLangCode, button, progress, context)
    }
}

package app.messages.dialog

import android.view.View
import android.widget.ProgressBar
import functions.TripleArgCallback
import model.Translation as LanguagePair
import model.WordItem
import app.helper.TextToSpeechManager
import russian.english.translator.ui.fragment.TranslatorFragment

/** Plays a word of the translator's word list in the target language of [pair]. */
class WordClickHandler(
    val fragment: TranslatorFragment,
    val mode: Int,
    val pair: LanguagePair
) : TripleArgCallback {

    override fun invoke(word: WordItem, button: View, progress: ProgressBar) {
        val context = fragment.requireContext()
        TextToSpeechManager.getInstance(context).play(word.translatedText, pair.targetLangCode, button, progress, context)
    }
}

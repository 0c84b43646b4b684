/*
 * One function object serves three TranslatorFragment callbacks, chosen by mode. Mode 0 puts
 * recognized ML Kit Text into the input. Mode 1 applies one text size to both the input and output
 * views. Any other mode toggles a word's favorite state.
 */
package app.messages.dialog

import androidx.lifecycle.lifecycleScope
import com.google.mlkit.vision.text.Text
import app.mapper.toFavoriteItem
import model.WordItem
import kotlinx.coroutines.launch
import russian.english.translator.ui.fragment.TranslatorFragment

class TranslatorCallbacks(
    val fragment: TranslatorFragment,
    val mode: Int
) : (Any) -> Unit {

    /**
     * Mode 0 takes a Text, 1 a Float text size, anything else a WordItem; a mismatched type
     * throws ClassCastException.
     */
    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                val text = (value as Text).text
                fragment.setInputText(text)
            }

            1 -> {
                val textSize: Float = value as Float
                fragment.etInput.textSize = textSize
                fragment.tvOutput.textSize = textSize
            }

            else -> {
                // Toggle the word's favorite state
                val wordItem: WordItem = value as WordItem
                // The work runs in the fragment's lifecycleScope, so it is cancelled when that
                // lifecycle ends. The existence check and the add or remove run in order inside
                // one coroutine.
                fragment.lifecycleScope.launch {
                    val favoriteViewModel = fragment.viewModelFavorites
                    // A word that is already a favorite is removed, and any other word is added,
                    // so two taps restore the original state.
                    if (favoriteViewModel.exists(wordItem.toFavoriteItem())) {
                        favoriteViewModel.removeEntry(wordItem.toFavoriteItem())
                    } else {
                        favoriteViewModel.addEntry(wordItem.toFavoriteItem())
                    }
                }
            }
        }
    }

}

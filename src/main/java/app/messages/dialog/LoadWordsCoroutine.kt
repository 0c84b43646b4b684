/*
 * Builds the word list for a translation. The WordItems are mapped to entries, wrapped in a
 * WordListAdapter with the stored text size, and installed on fragment.rvWords with a vertical
 * LinearLayoutManager, replacing any earlier adapter.
 */
package app.messages.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import app.mapper.toWordEntries
import model.Translation
import model.WordItem
import app.ui.list.WordListAdapter
import app.prefs.PrefsStore
import russian.english.translator.ui.fragment.TranslatorFragment

suspend fun loadWords(
    words: ArrayList<WordItem>,
    fragment: TranslatorFragment,
    translation: Translation
) {

    val favoriteViewModel = fragment.viewModelFavorites
    // Mapping to word entries consults favorites, so each item carries its favorite state when
    // shown.
    val entries = words.toWordEntries(favoriteViewModel)

    // Taps go to WordClickHandler in mode 0 for this translation. Mode 2 falls into the else
    // branch of TranslatorCallbacks, which toggles a WordItem's favorite.
    val adapter = WordListAdapter(
        words = entries,
        textSize = PrefsStore.getInstance(fragment.requireActivity()).getTextSize(),
        clickListener = WordClickHandler(fragment, 0, translation),
        callback = TranslatorCallbacks(fragment, 2)
    )
    fragment.rvWords.adapter = adapter
    fragment.rvWords.layoutManager = LinearLayoutManager(fragment.requireContext())

}

package app.messages.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import app.mapper.toWordItems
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
    // Mapping to word items consults favorites, so each item carries its favorite state when
    // shown.
    val wordList = words.toWordItems(favoriteViewModel)

    val adapter = WordListAdapter(
        words = wordList,
        textSize = PrefsStore.getInstance(fragment.requireActivity()).getTextSize(),
        clickListener = WordClickHandler(fragment, 0, translation),
        callback = TranslatorCallbacks(fragment, 2)
    )
    fragment.rvWords.adapter = adapter
    fragment.rvWords.layoutManager = LinearLayoutManager(fragment.requireContext())

}

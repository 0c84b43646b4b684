package app.messages.dialog

import androidx.recyclerview.widget.LinearLayoutManager
import app.mapper.toWordItems
import model.Translation as LanguagePair
import model.WordItem as Message
import app.ui.list.WordListAdapter
import app.prefs.PrefsStore as SharedPrefsHelper
import russian.english.translator.ui.fragment.TranslatorFragment

suspend fun loadWords(
    messages: ArrayList<Message>,
    fragment: TranslatorFragment,
    pair: LanguagePair
) {

    val favoriteViewModel = fragment.viewModelFavorites
    // Mapping to word items consults favorites, so each item carries its favorite state when
    // shown.
    val wordList = messages.toWordItems(favoriteViewModel)

    val adapter = WordListAdapter(
        words = wordList,
        textSize = SharedPrefsHelper.getInstance(fragment.requireActivity()).getTextSize(),
        clickListener = WordClickHandler(fragment, 0, pair),
        callback = TranslatorCallbacks(fragment, 2)
    )
    fragment.rvWords.adapter = adapter
    fragment.rvWords.layoutManager = LinearLayoutManager(fragment.requireContext())

}

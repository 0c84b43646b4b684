package app.translate

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import dao.HistoryDao
import entities.HistoryItem
import russian.english.translator.database.AppDatabase

/** The history of translations; its actions are the extensions here. */
class HistoryViewModel(context: Context) : ViewModel() {

    val storage: HistoryDao = AppDatabase.getInstance(context).historyDao

    val translations = MutableLiveData<List<HistoryItem>>()

    /**
     * Starts as the empty string; refresh also falls back to it when the value is null.
     */
    val queryText = MutableLiveData("")

    /** Reloads the list, keeping the current search. */
    suspend fun refresh() = searchTranslations(queryText.value ?: "")
}

package app.translate

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dao.FavoritesDao
import entities.FavoriteItem
import kotlinx.coroutines.launch
import russian.english.translator.database.AppDatabase

/** The favorites: the list the Favorites screen shows and the translator's star. */
class FavoritesViewModel(context: Context) : ViewModel() {

    val storage: FavoritesDao = AppDatabase.getInstance(context).favoritesDao

    /** The favorites matching [query], newest first; filled by [search] and every change. */
    val favorites = MutableLiveData<List<FavoriteItem>>()

    /**
     * Kept so that every change reloads the list under the same search.
     */
    private var query = ""

    suspend fun exists(item: FavoriteItem): Boolean =
        storage.count(item.text1, item.text2, item.langCode1, item.langCode2) > 0

    /**
     * The insert finishes before the refresh, so the list shows the new row.
     */
    fun addEntry(item: FavoriteItem) = viewModelScope.launch {
        storage.insert(item)
        refresh()
    }

    fun removeEntry(item: FavoriteItem) = viewModelScope.launch {
        storage.deleteByContent(item.text1, item.text2, item.langCode1, item.langCode2)
        refresh()
    }

    suspend fun delete(id: Long) {
        storage.delete(id)
        refresh()
    }

    /** Shows the favorites whose texts contain [text]; a blank text shows all. */
    suspend fun search(text: String) {
        query = text
        refresh()
    }

    suspend fun clearAll() {
        storage.deleteAll()
        refresh()
    }

    private suspend fun refresh() {
        // The % on each side matches the text anywhere. The value must be set on the main thread,
        // so suspend callers must resume there.
        favorites.value = if (query.isBlank()) storage.getAll() else storage.search("%$query%")
    }
}

package app.translate

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import dao.FavoritesDao
import entities.FavoriteItem
import kotlinx.coroutines.launch
import russian.english.translator.database.AppDatabase

/** The Learn cards: favorites drawn at random, and their progress. */
class LearnViewModel(context: Context) : ViewModel() {

    val storage: FavoritesDao = AppDatabase.getInstance(context).favoritesDao

    /**
     * The same DAO as storage, under a second name.
     */
    val favoriteDao get() = storage

    /** The cards of the current round. */
    val pages = MutableLiveData<List<FavoriteItem>>()

    /**
     * Index into pages of the card on screen; lives as long as the view model.
     */
    var currentIndex = 0

    /**
     * Runs on viewModelScope, so it is cancelled with the view model.
     */
    fun updateScore(item: FavoriteItem, score: Int) = viewModelScope.launch {
        updateProgress(item, score)
    }
}

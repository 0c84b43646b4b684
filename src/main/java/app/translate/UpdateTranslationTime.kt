package app.translate

import app.favorite.FavoriteItem

suspend fun LearnViewModel.updateTranslationTime(
    entry: FavoriteItem,
    time: Int
) {
    // Time is passed before the id, matching the parameter order of updateProgress.
    storage.updateProgress(time, entry.id)
}

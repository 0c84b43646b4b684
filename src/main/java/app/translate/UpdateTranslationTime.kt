package app.translate

import entities.FavoriteItem

suspend fun LearnViewModel.updateTranslationTime(
    entry: FavoriteItem,
    time: Int
) {
    // Time is passed before the id, matching the parameter order of updateProgress.
    storage.updateProgress(time, entry.id)
}

package app.translate

import entities.FavoriteItem

suspend fun LearnViewModel.updateProgress(
    entry: FavoriteItem,
    progress: Int
) {
    // Progress is passed before the id, matching the parameter order of updateProgress.
    storage.updateProgress(progress, entry.id)
}

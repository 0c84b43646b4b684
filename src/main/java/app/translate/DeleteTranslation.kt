package app.translate

suspend fun TranslationViewModel2.deleteTranslation(id: Long) {
    // Deletes by id, then reloads so the removed entry disappears.
    storage.delete(id)
    refresh()
}

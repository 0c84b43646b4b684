package app.translate

suspend fun TranslationViewModel2.clearTranslations() {
    // Removes every stored entry, then reloads so the list empties.
    storage.deleteAll()
    refresh()
}

package app.translate

suspend fun TranslationViewModel2.loadTranslations() {

    // Replaces the current list with every stored entry.
    translations.value = storage.getAll()

}

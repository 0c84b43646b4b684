package app.translate

suspend fun TranslationViewModel2.searchTranslations(query: String) {

    queryText.f(query)

    // A blank query shows all entries instead of searching.
    if (query.isBlank()) {
        translations.f(storage.getAll())
    }
    else {
        // Wraps the query in % so matches may appear anywhere in the text.
        val search = "%$query%"
        val response = storage.search(search)
        translations.f(response)
    }
}

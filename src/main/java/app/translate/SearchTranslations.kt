/*
 * Saves the query to queryText first, then fills translations from getAll when the query is empty
 * or whitespace-only, otherwise from a search with percent signs around the query.
 */
package app.translate

suspend fun HistoryViewModel.searchTranslations(query: String) {

    queryText.value = query

    if (query.isBlank()) {
        translations.value = storage.getAll()
    }
    else {
        val search = "%$query%"
        val response = storage.search(search)
        translations.value = response
    }
}

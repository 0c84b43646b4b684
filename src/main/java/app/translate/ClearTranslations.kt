/*
 * Deletes all entries through storage.deleteAll, then calls refresh once deletion finishes.
 */
package app.translate

suspend fun HistoryViewModel.clearTranslations() {
    storage.deleteAll()
    refresh()
}

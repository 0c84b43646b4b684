/*
 * Deletes the stored entry with the given id, then calls refresh.
 */
package app.translate

suspend fun HistoryViewModel.deleteTranslation(id: Long) {
    storage.delete(id)
    refresh()
}

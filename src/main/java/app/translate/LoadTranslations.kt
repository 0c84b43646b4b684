/*
 * Sets the translations value to whatever storage.getAll returns, replacing the previous list.
 */
package app.translate

suspend fun HistoryViewModel.loadTranslations() {

    translations.value = storage.getAll()

}

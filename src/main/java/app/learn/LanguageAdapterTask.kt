/*
 * Updates the language selection list for one language. Kind 0 finds the language's adapter
 * position, checks that the row there is a language row, records its code as downloaded and
 * redraws just that row. Any other kind only clears the downloading state for the language's code.
 */
package app.learn

import app.language.Language
import russian.english.translator.ui.activity.LanguageSelectionActivity

class LanguageAdapterTask(
    private val activity: LanguageSelectionActivity,
    private val languageItem: Language,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                with (activity.languageAdapter) {
                    val code = languageItem.code

                    // Index -1 means the language is not in the filtered list, and then no row is
                    // touched.
                    val index =
                        filteredLanguages.indexOfFirst { item -> item.code == code }

                    // Adapter position of the language, counting the header rows above it
                    val position = if (index != -1) {
                        val count = specialItemsCount()
                        // With no special languages, index 0 maps to position 1. With
                        // specialItemsCount() of 3, index 0 maps to 3 + 1 + 0 = 4.
                        if (filteredSpecialLanguages.isEmpty()) index + 1
                        else count + 1 + index
                    } else -1

                    if (position >= 0) {
                        try {
                            if (getItemViewType(position) == languageViewType) {
                                val count = specialItemsCount()

                                // This reverses the mapping, so offset - 1 gives back the index:
                                // position 4 with count 3 gives offset 1, index 0.
                                val offset =
                                    if (filteredSpecialLanguages.isEmpty()) position
                                    else position - count

                                val downloadedCode = filteredLanguages[offset - 1].code
                                downloadedCodes.add(downloadedCode)
                                notifyItemChanged(position)
                            }
                        } catch (_: Exception) {
                        }
                    }
                }
            }

            1 -> {
                activity.languageAdapter.setDownloading(languageItem.code, false)
            }

            else -> {
                with(activity) {
                    languageAdapter.setDownloading(languageItem.code, false)
                }
            }
        }
    }
}

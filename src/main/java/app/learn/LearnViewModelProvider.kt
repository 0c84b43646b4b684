/*
 * Callable with two kinds. Kind 0 refreshes translations using the stored repetitions and cards
 * counts, then reloads the cards and returns Unit. Any other kind returns a new LearnViewModel
 * built on the application context.
 */
package app.learn

import app.translate.LearnViewModel
import app.translate.refreshTranslations
import russian.english.translator.ui.activity.LearnActivity

class LearnViewModelProvider(
    private val activity: LearnActivity,
    private val kind: Int,
) : () -> Any? {
    override operator fun invoke(): Any? {
        return when (kind) {
            0 -> {
                with(activity) {
                    val repetitionsCount = spHelper.repetitionsCount
                    val cardsCount = spHelper.cardsCount
                    viewModel.refreshTranslations(repetitionsCount, cardsCount)
                    loadCards()
                    Unit
                }
            }

            else -> {
                LearnViewModel(activity.applicationContext)
            }
        }
    }
}

package app.learn

import android.os.Bundle
import app.messages.dialog.LearnLanguagesDialogFragment
import russian.english.translator.ui.activity.LearnActivity

/** Loads the languages stored in favorites and shows them in a dialog. */
suspend fun loadLanguages(
    activity: LearnActivity
) {
    val storedLanguages = activity.viewModel.favoriteDao.getLanguages()
    // Copied into an ArrayList because the bundle accepts only that type.
    val languages = ArrayList(storedLanguages)

    val dialog = LearnLanguagesDialogFragment()
    val args = Bundle()
    args.putStringArrayList("languages", languages)
    dialog.arguments = args

    with (activity) {
        dialog.show(supportFragmentManager, dialog.tag)
    }
}

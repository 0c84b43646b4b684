package app.learn

import android.view.View
import app.language.LanguageList
import russian.english.translator.ui.activity.LearnActivity

suspend fun updateFabVisibility(activity: LearnActivity) {
    val dao = activity.viewModel.dao
    // The fab becomes visible as soon as one stored language code is available; it is never hidden
    // here.
    for (next in dao.getLanguageCodes()) {
        if (LanguageList.findLanguage(activity, next).isAvailable) {
            activity.binding.fab.visibility = View.VISIBLE
            break
        }
    }
}

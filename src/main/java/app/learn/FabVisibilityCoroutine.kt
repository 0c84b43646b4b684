package app.learn

import android.view.View
import app.language.LanguageList
import russian.english.translator.ui.activity.LearnActivity

suspend fun updateFabVisibility(activity: LearnActivity) {
    val dao = activity.viewModel.favoriteDao
    // The fab becomes visible as soon as one stored language can be spoken; it is never hidden
    // here.
    for (next in dao.getLanguages()) {
        if (LanguageList.getLanguage(activity, next).isTextToSpeechSupported) {
            activity.binding.fab.visibility = View.VISIBLE
            break
        }
    }
}

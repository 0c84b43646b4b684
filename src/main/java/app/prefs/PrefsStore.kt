package app.prefs

import android.content.Context
import android.content.SharedPreferences

class PrefsStore(context: Context) {

    /**
     * Uses the "<packageName>_preferences" file, the same name as the app's default preferences.
     */
    val prefs: SharedPreferences =
        context.getSharedPreferences("${context.packageName}_preferences", Context.MODE_PRIVATE)

    companion object {
        // Not created here; stays null until a caller assigns it.
        var instance: PrefsStore? = null
    }
}

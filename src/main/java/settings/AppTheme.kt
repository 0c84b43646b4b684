package settings

import androidx.annotation.StringRes
import russian.english.translator.R

/** The stored app_theme: its name is saved, [labelRes] is shown. */
enum class AppTheme(@StringRes val labelRes: Int) {
    /**
     * Entries are saved by name, so renaming one loses the stored choice.
     */
    LIGHT(R.string.theme_light),
    DARK(R.string.theme_dark),
    SYSTEM(R.string.theme_system)
}

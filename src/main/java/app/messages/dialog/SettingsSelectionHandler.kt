package app.messages.dialog

import android.app.Dialog
import android.media.MediaPlayer
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.edit
import settings.AppTheme
import settings.PlaybackSpeed
import settings.TextSize
import app.helper.TextToSpeechManager
import app.util.PlayerCompletionListener
import app.util.PlayerPreparedListener
import russian.english.translator.ui.fragment.SettingsFragment

// mode 0: theme, 1: text size, otherwise playback speed
class SettingsSelectionHandler(
    val fragment: SettingsFragment,
    val dialog: Dialog,
    val mode: Int
) : (Any) -> Unit {

    /**
     * The cast matches the mode, so passing a value of the wrong type for this mode throws
     * ClassCastException.
     */
    override fun invoke(selected: Any) = when (mode) {
        0 -> {
            val theme = selected as AppTheme
            // The preference is saved before the label refreshes, so the label can read the new
            // value back.
            fragment.spHelper.putString("app_theme", theme.name)
            fragment.updateThemeLabel()
            when (theme) {
                // Changing the default night mode may recreate activities, so the dialog is
                // dismissed last, after all state is written.
                AppTheme.DARK -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                AppTheme.LIGHT -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                AppTheme.SYSTEM -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            }
            dialog.dismiss()
        }

        1 -> {
            val newSize = selected as TextSize
            fragment.spHelper.prefs.edit {
                putFloat("text_size", newSize.size)
            }
            // Pushing the size through the view model lets other screens observing the event
            // resize their text without rereading preferences.
            fragment.viewModel.textSize.value = newSize.size
            fragment.tvTextSize.text = newSize.label
            dialog.dismiss()
        }

        else -> {
            val speed = selected as PlaybackSpeed
            fragment.spHelper.prefs.edit { putFloat("playSpeed", speed.speed) }
            fragment.tvAudioSpeed.text = speed.label
            // Play a sample at the chosen speed
            val speech = TextToSpeechManager.getInstance(fragment.requireContext())
            // Any sample still playing is stopped and the player marked not ready before a new one
            // starts, so two samples never overlap.
            speech.stopPlayer()
            speech.setPlayerReady(false)
            val context = speech.getContextRef().get()
            if (context != null) {
                // With sound off, a system sound stands in for the sample at the chosen speed.
                if (!speech.isSoundOn()) {
                    speech.playSystemSound()
                } else {
                    // The sample is resolved through the manager's context reference; when that
                    // reference has been cleared, nothing plays but the dialog still closes.
                    // create() returns the player already prepared, so no prepared event follows:
                    // the prepared step runs at once.
                    val mp = MediaPlayer.create(context, speed.soundRes)
                    mp.setOnCompletionListener(PlayerCompletionListener(1, mp))
                    speech.setPlayer(mp)
                    PlayerPreparedListener(speech, mp, 1).onPrepared(mp)
                }
            }
            dialog.dismiss()
        }
    }

}

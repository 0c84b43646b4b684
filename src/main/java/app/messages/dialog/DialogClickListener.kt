/*
 * Handles taps in the dialog screen and, by mode, either opens the text input bottom sheet or
 * starts speech recognition in one of the fragment's two languages. Every branch first sets
 * fragment.swapped to isSource. The recognizer intent goes out through the fragment's
 * resultLauncher, and DialogResultHandler in this package reads recognizer results from
 * EXTRA_RESULTS. Mode 1 is the only branch with its own behaviour: any value other than 0 or 1
 * acts like 0.
 */
package app.messages.dialog

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.speech.RecognizerIntent
import android.view.View
import android.widget.Toast
import app.helper.TextToSpeechManager
import russian.english.translator.R
import russian.english.translator.ui.fragment.DialogFragment
import russian.english.translator.ui.fragment.InputBottomSheetDialogFragment

class DialogClickListener(
    val fragment: DialogFragment,
    val isSource: Boolean,
    val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (mode) {
            0 -> {
                // Set before the sheet is shown, so swapped already reflects the tapped side when
                // the sheet opens.
                fragment.swapped = isSource
                InputBottomSheetDialogFragment().show(fragment.childFragmentManager, "InputBottomSheetDialogFragment")
            }

            1 -> {
                fragment.swapped = isSource

                val textToSpeech = TextToSpeechManager.getInstance(fragment.requireContext())
                // Any current playback is stopped before recognition starts.
                textToSpeech.stopPlayer()

                // With isSource true, language1 is the spoken language, otherwise language2.
                var language = if (isSource) fragment.language1 else fragment.language2
                // The same speech-to-text code is passed under each of the extras below.
                val languageCode = language.speechToTextLangCode

                val speechIntent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                speechIntent.putExtra(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, languageCode)
                speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE, languageCode)
                speechIntent.putExtra(RecognizerIntent.EXTRA_LANGUAGE_PREFERENCE, languageCode)
                speechIntent.putExtra(RecognizerIntent.EXTRA_ONLY_RETURN_LANGUAGE_PREFERENCE, languageCode)
                try {
                    // If resultLauncher is null, the safe call skips the launch and nothing
                    // happens, with no message. ActivityNotFoundException means no installed
                    // activity handles ACTION_RECOGNIZE_SPEECH.
                    fragment.resultLauncher?.launch(speechIntent)
                } catch (e: ActivityNotFoundException) {
                    e.printStackTrace()
                    // The user sees the short message first, and then the store listing for
                    // com.google.android.tts is opened through a market URI.
                    Toast.makeText(fragment.requireActivity(), fragment.getString(R.string.speech_not_supported), Toast.LENGTH_SHORT).show()
                    val installTTSIntent = Intent(Intent.ACTION_VIEW)
                    installTTSIntent.data = Uri.parse("market://details?id=com.google.android.tts")
                    try {
                        fragment.startActivity(installTTSIntent)
                    } catch (e: ActivityNotFoundException) {
                        // No store app either: the message above is all the user gets.
                    }
                }
            }

            else -> {
                // Identical to mode 0.
                fragment.swapped = isSource
                InputBottomSheetDialogFragment().show(fragment.childFragmentManager, "InputBottomSheetDialogFragment")
            }
        }
    }

}

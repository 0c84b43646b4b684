package russian.english.translator.ui.activity

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.speech.RecognizerIntent
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import app.delegate.LanguageManager
import databinding.MessageInputBinding
import russian.english.translator.R

/**
 * Voice or typed input of one side of the Dialog screen. Reads "is_original_lang" (the side of
 * language1) and "keyboard_mode" (0 typing only, 1 speech, 2 keyboard); returns RESULT_OK with
 * "is_original_lang", "speech_to_text" and "voice_text" once a text is given.
 */
class VoiceInputActivity : AppCompatActivity() {

    /**
     * Read on each use. When the extra is missing, the language1 side is assumed.
     */
    private val isOriginalLang get() = intent.getBooleanExtra("is_original_lang", true)

    /**
     * Registered at construction, as the result API requires. A cancel or an empty result leaves
     * the screen open for typing.
     */
    private val speechLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)?.firstOrNull()?.let { finishWithText(it) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = MessageInputBinding.inflate(layoutInflater, null)
        setContentView(binding.root)
        binding.actionButton.setOnClickListener { finishWithText(binding.etMessage.text.toString()) }

        // Only on the first creation, so a recreated screen does not start recognition again.
        // Modes 0 and 2 show just the typing field.
        if (savedInstanceState == null && intent.getIntExtra("keyboard_mode", 0) == 1) {
            val languages = LanguageManager(this)
            // Recognition uses the language of the side being spoken for.
            val language = if (isOriginalLang) languages.getSourceLanguage() else languages.getTargetLanguage()
            try {
                speechLauncher.launch(
                    Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                        .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM)
                        .putExtra(RecognizerIntent.EXTRA_LANGUAGE, language.speechToTextLangCode)
                )
            } catch (e: ActivityNotFoundException) {
                // Without a recognizer the text can still be typed.
                Toast.makeText(this, R.string.speech_not_supported, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /** An empty text sends nothing: the activity closes without a result. */
    private fun finishWithText(text: String) {
        if (text.isNotBlank()) {
            // speech_to_text is set to true for typed text as well.
            setResult(
                RESULT_OK, Intent().putExtra("is_original_lang", isOriginalLang)
                    .putExtra("speech_to_text", true).putExtra("voice_text", text)
            )
        }
        // Also finishes when nothing was set, so the caller gets RESULT_CANCELED.
        finish()
    }
}

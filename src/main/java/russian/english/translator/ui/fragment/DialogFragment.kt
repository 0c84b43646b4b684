/*
 * Runs a two-sided translated conversation. Each side's mic or keyboard button opens
 * VoiceInputActivity, and a bottom sheet shown as a child fragment can also return text. Either
 * result sets `swapped` and hands the text on to be sent or edited. sendMessage appends a Message
 * to the activity-scoped view model's list, shows it at once, stores it to get an id, translates
 * it, then replaces the entry by id and saves it. updateLanguageLabels must run before
 * setupMicButtons or sendMessage, because it sets language1 and language2. The adapter works on
 * the same list as viewModel.items, so every notify index is a position in that list.
 */
package russian.english.translator.ui.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import russian.english.translator.R
import app.delegate.LanguageManager
import app.dispatch3.DialogBuilder
import app.translate.ViewModelFactory
import app.translate.MessagesViewModel
import app.ui.list.MessageAdapter
import app.messages.dialog.ClearMessagesAction
import app.messages.dialog.DialogResultHandler
import app.messages.dialog.Message
import app.messages.dialog.MessageEventHandler
import app.messages.dialog.SaveMessageCoroutine
import app.messages.dialog.refreshMessages
import app.language.Language
import app.language.LanguageList
import databinding.FragmentDialogBinding
import app.helper.TextToSpeechManager
import app.prefs.PrefsStore
import russian.english.translator.ui.activity.VoiceInputActivity

class DialogFragment: Fragment() {

    /**
     * Holds the layout manager's scroll state from onPause to the next onResume, where it is
     * restored once and cleared, so an older state is never applied twice.
     */
    private var savedLayoutState: Parcelable? = null

    /**
     * Taken from the activity's ViewModelStore in onAttach, so the message list outlives this
     * fragment's view and is kept across view recreation.
     */
    lateinit var viewModel: MessagesViewModel

    lateinit var spHelper: PrefsStore
    lateinit var messageAdapter: MessageAdapter
    private lateinit var rvMessages: RecyclerView
    private lateinit var btnMyMic: FloatingActionButton
    private lateinit var btnOtherMic: FloatingActionButton
    private lateinit var btnKeyboardMy: FloatingActionButton
    private lateinit var btnKeyboardOther: FloatingActionButton
    /**
     * True sends a message from language1 to language2, false the other way. Each result handler
     * sets it just before the text is sent.
     */
    var swapped = false
    lateinit var resultLauncher: ActivityResultLauncher<Intent>
    private lateinit var languageManager: LanguageManager
    lateinit var language1: Language
    lateinit var language2: Language

    private var _binding: FragmentDialogBinding? = null
    /**
     * Non-null only between onCreateView and onDestroyView; every binding!! here assumes the
     * caller runs while the view exists.
     */
    val binding get() = _binding

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val activity = requireActivity()
        // The view model is built with the application context, so it keeps no reference to this
        // fragment's activity.
        val factory = ViewModelFactory { MessagesViewModel(context.applicationContext) }

        viewModel =
            ViewModelProvider(activity.viewModelStore, factory, activity.defaultViewModelCreationExtras)[MessagesViewModel::class]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDialogBinding.inflate(inflater, container, false)

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        _binding = null

    }

    override fun onPause() {
        super.onPause()

        savedLayoutState = rvMessages.layoutManager?.onSaveInstanceState()
    }

    override fun onResume() {
        super.onResume()

        savedLayoutState?.let {
            rvMessages.layoutManager?.onRestoreInstanceState(it)
            savedLayoutState = null
        }

        // Languages are read again on every resume, so a change made while paused shows up. The
        // buttons are rebuilt after the labels because setupMicButtons reads language1 and
        // language2.
        updateLanguageLabels()

        setupMicButtons(btnMyMic, btnKeyboardMy, true)

        setupMicButtons(btnOtherMic, btnKeyboardOther, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        rvMessages = binding!!.rvMessages
        btnMyMic = binding!!.btnMyMic
        btnOtherMic = binding!!.btnOtherMic
        btnKeyboardMy = binding!!.btnKeyboardMy
        btnKeyboardOther = binding!!.btnKeyboardOther
        spHelper = PrefsStore.getInstance(requireContext())
        languageManager = LanguageManager(requireContext())
        // This first call sets the lateinit language1 and language2; setupMicButtons or
        // sendMessage before it would throw UninitializedPropertyAccessException.
        updateLanguageLabels()
        // Registered before the fragment is started, as the Activity Result API requires; the
        // launcher is then used by every mic and keyboard button.
        resultLauncher = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@registerForActivityResult

            val data = result.data ?: return@registerForActivityResult
            // A missing flag is read as the original-language side, and a missing speech flag
            // takes the keyboard branch.
            val isOriginalLang = data.getBooleanExtra("is_original_lang", true)
            val speechToText = data.getBooleanExtra("speech_to_text", false)
            // The side that gave the text sets the direction: the original language's side
            // translates from language1.
            swapped = isOriginalLang

            if (speechToText) {
                val spokenText = data.getStringExtra("voice_text") ?: return@registerForActivityResult

                sendMessage(spokenText)

            } else {
                // A result without speech sends nothing; it only reveals the other side's input
                // card.
                binding!!.cardOther.visibility = View.VISIBLE
            }
        }

        // Text size and auto-play are read once here, so a later settings change reaches the
        // adapter only when the view is rebuilt. The lambdas route adapter events back into this
        // fragment's methods.
        messageAdapter = MessageAdapter(
            viewModel.items,
            spHelper.getTextSize(),
            spHelper.isAutoPlayEnabled(),
            { updateEmptyState() },
            { position: Int -> scrollToPosition(position) },
            { message: Message -> updateMessage(message) },
            { message: Message -> autoPlayMessage(message) },
            { text: String -> sendMessage(text) },
            MessageEventHandler(0, this),
            MessageEventHandler(2, this),
            MessageEventHandler(3, this)
        )

        rvMessages.layoutManager = LinearLayoutManager(requireContext()).apply {
            // Items fill from the bottom, so the newest messages sit next to the input buttons.
            stackFromEnd = true
        }

        rvMessages.adapter = messageAdapter

        // Tied to the view's lifecycle, so the job is cancelled if the view is destroyed within
        // the 300 ms delay.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(300)

            rvMessages.itemAnimator = DefaultItemAnimator()
        }

        // Both titles start visible and both input cards hidden; a card appears only when a result
        // asks for it.
        binding!!.tvLanguage1Title.visibility = View.VISIBLE
        binding!!.cardMy.visibility = View.GONE
        binding!!.tvLanguage2Title.visibility = View.VISIBLE
        binding!!.cardOther.visibility = View.GONE

        setupMicButtons(btnMyMic, btnKeyboardMy, true)

        setupMicButtons(btnOtherMic, btnKeyboardOther, false)

        updateEmptyState()

        // Stored messages come back when the list is empty, as on the screen's first opening.
        if (viewModel.items.isEmpty()) {
            viewLifecycleOwner.lifecycleScope.launch { refreshMessages(this@DialogFragment) }
        }

        binding!!.btnClearDialog.setOnClickListener {
            DialogBuilder(requireContext()).apply {
                title = getString(R.string.dialog_clear_title)
                message = getString(R.string.dialog_clear_message)
                positiveText = getString(R.string.dialog_clear_positive)
                negativeText = getString(R.string.cancel)
                onPositive = ClearMessagesAction(0, this@DialogFragment)
            }.show()
        }

        // Registered on childFragmentManager, so only child fragments reach it, and their request
        // key must match this string. With this as the lifecycle owner, results arrive only while
        // the fragment is started.
        childFragmentManager.setFragmentResultListener(
            "InputBottomSheetDialogFragment_REQUEST_KEY",
            this
        ) { _, bundle ->
            val originalLang = bundle.getBoolean(InputBottomSheetDialogFragment.KEY_IS_ORIGINAL_LANG)
            // A result without text is dropped before `swapped` changes, so the direction stays as
            // it was.
            val text = bundle.getString(InputBottomSheetDialogFragment.KEY_TEXT) ?: return@setFragmentResultListener

            swapped = originalLang

            // A result with a message id is an edit; any other is a new message.
            DialogResultHandler(this).handleMessageResult(bundle)
        }
    }

    override fun onStop() {
        super.onStop()

        // TextToSpeechManager is stopped each time the fragment stops. This includes anything
        // started by autoPlayMessage.
        TextToSpeechManager.getInstance(requireContext()).stop()
    }

    fun updateLanguageLabels() {
        language1 = languageManager.getSourceLanguage()
        language2 = languageManager.getTargetLanguage()

        binding!!.tvLanguage1Title.text = language1.name
        binding!!.tvLanguage1.text = language1.name
        binding!!.tvLanguage2Title.text = language2.name
        binding!!.tvLanguage2.text = language2.name
    }

    /**
     * The edited copy goes into the list at once. It is then translated again, and the result
     * replaces the entry found by id a second time, because the list may change while translate
     * suspends. If the message was removed meanwhile, the translation is dropped.
     */
    fun updateMessage(message: Message) {
        val updatedMessage = message.copy()
        val idx: Int = viewModel.items.indexOfFirst { it.id == updatedMessage.id }
        if (idx == -1) return

        viewModel.items[idx] = updatedMessage

        messageAdapter.notifyItemChanged(idx)

        viewLifecycleOwner.lifecycleScope.launch {
            val toLat = updatedMessage.isDirectionOriginalToLatin
            // translate takes the language2 side's code first and the language1 side's second,
            // whichever way the message goes; the flag gives the way.
            val langCodeTo = if (toLat) updatedMessage.langCodeTo.toLatinCode() else updatedMessage.langCodeFrom.toLatinCode()
            val langCodeFrom = if (toLat) updatedMessage.langCodeFrom.toLatinCode() else updatedMessage.langCodeTo.toLatinCode()
            val translationResult = translate(updatedMessage.original, langCodeTo, langCodeFrom, toLat)

            if (translationResult == null) {
                if (isAdded) {
                    Log.e("DialogFragment", "Translate error")
                }
                return@launch
            }

            val currentIdx: Int = viewModel.items.indexOfFirst { it.id == updatedMessage.id }

            if (currentIdx == -1) return@launch

            // The index found after translation is used, not idx, since positions may have shifted
            // in the meantime.
            viewModel.items[currentIdx] = updatedMessage.copy(translatedText = translationResult.text, isTranslatedForLearning = translationResult.isTranslatedForLearning)

            if (isAdded) {
                launch(Dispatchers.Main) {
                    messageAdapter.notifyItemChanged(currentIdx)
                }

                // requireActivity would throw once detached; the isAdded check above keeps the
                // save from running then.
                SaveMessageCoroutine(context = requireActivity(), message = viewModel.items[currentIdx]).start()
            }
        }

    }

    /**
     * The setting is read on each call, so it follows the current preference even though the
     * adapter got its flag only once. Only the original text is spoken, in its source language.
     */
    fun autoPlayMessage(message: Message) {
        if (spHelper.isAutoPlayEnabled()) {
            TextToSpeechManager.getInstance(requireContext()).speak(message.original, message.langCodeFrom)
        }
    }

    /**
     * post runs the scroll on a later turn of the main thread, after the notify calls before it.
     * If the view is gone by then, binding!! throws NullPointerException, which is a
     * RuntimeException, so it is caught and logged only while attached.
     */
    fun scrollToPosition(position: Int) {
        binding!!.rvMessages.post {
            try {
                binding!!.rvMessages.smoothScrollToPosition(position)

            } catch (e: RuntimeException) {
                if (isAdded) {
                    Log.e("DialogFragment", e.toString())
                }
            }
        }
    }

    /**
     * Example: with language1 "ru" and language2 "en", swapped true gives from "ru" to "en", and
     * false gives from "en" to "ru".
     */
    fun sendMessage(text: String) {
        val langCodeFrom: String
        val langCodeTo: String

        if (swapped) {
            langCodeFrom = language1.code
            langCodeTo = language2.code

        } else {
            langCodeFrom = language2.code
            langCodeTo = language1.code
        }

        // The target language decides whether the new message supports text-to-speech.
        val targetLanguage = LanguageList.getLanguage(requireContext(), langCodeTo)

        // The id stays 0 until viewModel.insert returns the stored row's id below.
        var newMessage = Message(
            langCodeFrom,
            langCodeTo,
            0L,
            text,
            "",
            targetLanguage.isTextToSpeechSupported,
            swapped,
            true,
            false
        )

        // Read before add, so this is the new item's index: a list of 3 puts it at 3.
        val newPosition = viewModel.items.size

        viewModel.items.add(newMessage)

        messageAdapter.swapped = false

        messageAdapter.notifyDataSetChanged()

        messageAdapter.notifyItemInserted(newPosition)

        scrollToPosition(newPosition)

        updateEmptyState()

        viewLifecycleOwner.lifecycleScope.launch {
            // The stored row's id is written back, so each message has an id of its own.
            val storedMessage = newMessage.copy(id = viewModel.insert(newMessage))
            // Found by identity rather than id, since every message still waiting for its insert
            // has id 0.
            val storedIdx = viewModel.items.indexOfFirst { it === newMessage }
            if (storedIdx != -1) viewModel.items[storedIdx] = storedMessage
            newMessage = storedMessage

            val translateMessages = TranslateMessages(
                text,
                newMessage.langCodeFrom.toLatinCode(), newMessage.langCodeTo.toLatinCode(), newMessage.isDirectionOriginalToLatin,
                requireActivity()
            )

            val translationResult = translateMessages()

            if (translationResult == null) {
                if (isAdded) {
                    Log.e("DialogFragment", "Translate error")
                }

                return@launch
            }

            // Looked up by the stored id after the translation suspends, so a shifted position
            // still finds the right entry.
            val currentIdx: Int = viewModel.items.indexOfLast { it.id == newMessage.id }

            if (currentIdx == -1) {
                if (isAdded) {
                    Log.e("DialogFragment", "Message ${newMessage.id} not found in list")
                }

                return@launch
            }

            viewModel.items[currentIdx] = newMessage.copy(translatedText = translationResult.text, isTranslatedForLearning = translationResult.isTranslatedForLearning, shouldScrollTo = false, shouldPlayOriginalTts = false)

            // Once detached, the translated entry stays in the list but is neither redrawn nor
            // saved.
            if (!isAdded) return@launch

            launch(Dispatchers.Main) {
                messageAdapter.notifyItemChanged(currentIdx)
            }

            SaveMessageCoroutine(context = requireActivity(), message = viewModel.items[currentIdx]).start()
        }

    }

    /**
     * Without a speech-to-text language, the keyboard button is hidden and the mic launches with
     * mode 0. Otherwise the mic uses mode 1 and the keyboard mode 2. Every launch carries
     * is_original_lang, which comes back in the result and sets `swapped`. Calling this again
     * replaces the earlier listeners.
     */
    fun setupMicButtons(
        micButton: FloatingActionButton, keyboardButton: FloatingActionButton,
        isOriginalLang: Boolean
    ) {
        val language: Language

        if (isOriginalLang) {
            language = language1

        } else {
            language = language2
        }

        if (!language.hasSpeechToTextLanguage()) {
            keyboardButton.visibility = View.GONE

            micButton.setImageResource(R.drawable.ic_mic)

            micButton.setOnClickListener {
                resultLauncher.launch(
                    Intent(it.context, VoiceInputActivity::class.java).apply {
                        putExtra("is_original_lang", isOriginalLang)

                        putExtra("keyboard_mode", 0)
                    }
                )
            }

            return
        }

        keyboardButton.visibility = View.VISIBLE

        micButton.setImageResource(R.drawable.ic_mic_light)

        micButton.setOnClickListener {
            resultLauncher.launch(
                Intent(it.context, VoiceInputActivity::class.java).apply {
                    putExtra("is_original_lang", isOriginalLang)

                    putExtra("keyboard_mode", 1)
                }
            )
        }

        keyboardButton.setOnClickListener {
            resultLauncher.launch(
                Intent(it.context, VoiceInputActivity::class.java).apply {
                    putExtra("is_original_lang", isOriginalLang)

                    putExtra("keyboard_mode", 2)
                }
            )
        }

    }

    /**
     * Shows either the empty layout or the list, never both. The adapter calls it through its
     * callback, and sendMessage calls it after adding.
     */
    fun updateEmptyState() {
        if (viewModel.items.isEmpty()) {
            binding!!.layoutEmpty.visibility = View.VISIBLE
            binding!!.rvMessages.visibility = View.GONE

        } else {
            binding!!.layoutEmpty.visibility = View.GONE
            binding!!.rvMessages.visibility = View.VISIBLE
        }
    }
}

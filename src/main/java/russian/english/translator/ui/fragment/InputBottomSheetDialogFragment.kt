package russian.english.translator.ui.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.messages.dialog.BottomSheetShowListener
import app.messages.dialog.EnterKeyListener
import app.messages.dialog.ImeInsetsListener
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import databinding.MessageInputBinding

/**
 * The input sheet of the Dialog screen: a new message (arguments [KEY_IS_ORIGINAL_LANG]) or an
 * edit of a stored one ([KEY_MESSAGE_ID], [KEY_TEXT]). Its result goes to the fragment manager it
 * is shown on, under [REQUEST_KEY], with the arguments and the typed text.
 */
class InputBottomSheetDialogFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in onCreateView. Any use before then throws.
     */
    lateinit var binding: MessageInputBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = MessageInputBinding.inflate(inflater, container)
        // Shown without arguments, the sheet starts empty and its result holds only the text.
        val args = arguments ?: Bundle()
        binding.etMessage.setText(args.getString(KEY_TEXT))
        binding.etMessage.setOnKeyListener(EnterKeyListener(this))
        binding.root.setOnApplyWindowInsetsListener(ImeInsetsListener())
        binding.actionButton.setOnClickListener {
            val text = binding.etMessage.text.toString()
            // An empty text sends nothing.
            if (text.isNotBlank()) {
                // The result copies every argument and adds the text, so an edit arrives with its
                // message id.
                parentFragmentManager.setFragmentResult(REQUEST_KEY, Bundle(args).apply { putString(KEY_TEXT, text) })
            }
            // Dismissed whether or not a result was sent.
            dismiss()
        }
        return binding.root
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply { setOnShowListener(BottomSheetShowListener()) }

    companion object {
        const val KEY_TEXT = "arg_message_text"
        const val KEY_MESSAGE_ID = "arg_message_id"
        const val KEY_IS_ORIGINAL_LANG = "is_original_lang"
        const val REQUEST_KEY = "InputBottomSheetDialogFragment_REQUEST_KEY"
    }
}

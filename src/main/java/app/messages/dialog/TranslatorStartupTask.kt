/*
 * A Runnable that performs one of four startup jobs on a TranslatorFragment, chosen by mode. Each
 * job first checks fragment.isAdded, because requireContext and requireActivity throw when the
 * fragment is not attached. Mode 0 focuses the input and posts a TaskRunner. Mode 1 takes text
 * from EXTRA_PROCESS_TEXT, and mode 2 pastes from the clipboard when ClipboardSearch is on. Any
 * other mode reads plain text shared through ACTION_SEND. The last three modes all write into the
 * input through setInputText.
 */
package app.messages.dialog

import android.content.Intent
import android.util.Log
import app.dispatch2.TaskRunner
import app.prefs.PrefsStore
import russian.english.translator.ui.fragment.TranslatorFragment

class TranslatorStartupTask(
    val fragment: TranslatorFragment,
    val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                if (fragment.isAdded) {
                    val context = fragment.requireContext()
                    val view = fragment.etInput
                    try {
                        // The view must be attached to a window. Focus is requested now, and
                        // TaskRunner with 3 and the view is posted to run 100 ms later. Any
                        // exception is logged and not rethrown.
                        if (view.isAttachedToWindow) {
                            view.requestFocus()
                            val task = TaskRunner(context, 3, view)
                            view.postDelayed(task, 100)
                        }
                    } catch (e: Exception) {
                        Log.e("KeyboardHelper", "Error in showKeyboard", e)
                    }
                }
            }

            1 -> {
                if (fragment.isAdded) {
                    val text = fragment.requireActivity().intent.getCharSequenceExtra(Intent.EXTRA_PROCESS_TEXT)
                    // A null or empty extra leaves the input unchanged.
                    if (!text.isNullOrEmpty()) {
                        fragment.setInputText(text.toString())
                    }
                }
            }

            2 -> {
                // ClipboardSearch defaults to false and is the key that mode 2 of
                // SettingsToggleListener inverts.
                if (fragment.isAdded && PrefsStore.getInstance(fragment.requireActivity()).prefs
                        .getBoolean("ClipboardSearch", false)
                ) {
                    fragment.pasteFromClipboard()
                }
            }

            else -> {
                if (fragment.isAdded) {
                    val intent = fragment.requireActivity().intent
                    val action = intent.action
                    val type = intent.type
                    // Only ACTION_SEND with the exact type text/plain is handled. Other types, or
                    // a missing EXTRA_TEXT, leave the input unchanged.
                    if (Intent.ACTION_SEND == action && type != null) {
                        if ("text/plain" == type) {
                            val sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
                            if (sharedText != null) {
                                fragment.setInputText(sharedText)
                            }
                        }
                    }
                }
            }
        }
    }

}

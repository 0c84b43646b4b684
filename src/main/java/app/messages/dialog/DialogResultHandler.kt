/*
 * Takes results back into a DialogFragment and turns them into messages. Edited or new text
 * arrives as a Bundle in handleMessageResult. Recognized speech arrives as an ActivityResult in
 * onActivityResult. New text goes to fragment.sendMessage, and edits of existing messages go to
 * fragment.updateMessage.
 */
package app.messages.dialog

import android.app.Activity
import android.os.Bundle
import android.speech.RecognizerIntent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import russian.english.translator.ui.fragment.DialogFragment

class DialogResultHandler(val fragment: DialogFragment) : ActivityResultCallback<ActivityResult> {

    // Applies an edited message, or sends a new one when no id is given
    fun handleMessageResult(bundle: Bundle) {
        val text = bundle.getString("arg_message_text")
        // The default of -1 marks a missing id, and a bundle without arg_message_id takes the new
        // message branch. For example, id 42 found at index 3 is copied with the new text and an
        // empty translation. A null text is ignored in both branches.
        val messageId = bundle.getLong("arg_message_id", -1L)
        if (messageId != -1L) {
            if (text != null) {
                val index = fragment.viewModel.items.indexOfFirst { it.id == messageId }
                // An id that matches no item in viewModel.items is dropped silently.
                if (index != -1) {
                    val message = fragment.viewModel.items[index].copy(
                        original = text,
                        translatedText = "",
                        isLoadingTranslation = false
                    )
                    // swapped becomes true when the edited message's source language code equals
                    // language1's code.
                    fragment.swapped = message.langCodeFrom == fragment.language1.code
                    // updateMessage shows the change, translates it again and saves it.
                    fragment.updateMessage(message)
                }
            }
        } else {
            if (text != null) {
                fragment.sendMessage(text)
            }
        }
    }

    /**
     * Only RESULT_OK with a non-null intent and a non-empty first hypothesis sends a message.
     * Cancelled results, missing data and empty lists or strings do nothing, and any later
     * hypotheses are ignored.
     */
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val data = result.data
            if (null != data) {
                val speech = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (speech?.isNotEmpty() == true) {
                    val text = speech[0]
                    if (text.length > 0) {
                        fragment.sendMessage(text)
                    }
                }
            }
        }
    }

}

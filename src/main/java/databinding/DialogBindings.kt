/*
 * Two view bindings, each with a companion inflate. Each constructor resolves every view by id,
 * and requireViewById throws at once if an id is missing from the layout.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import russian.english.translator.R

/** View binding of fragment_dialog, the Dialog screen. */
class FragmentDialogBinding(val root: View) {
    /**
     * Resolved eagerly when the binding is built; each lookup searches the whole tree under root.
     */
    val rvMessages = root.requireViewById<RecyclerView>(R.id.rvMessages)
    val btnMyMic = root.requireViewById<FloatingActionButton>(R.id.btnMyMic)
    val btnOtherMic = root.requireViewById<FloatingActionButton>(R.id.btnOtherMic)
    val btnKeyboardMy = root.requireViewById<FloatingActionButton>(R.id.btnKeyboardMy)
    val btnKeyboardOther = root.requireViewById<FloatingActionButton>(R.id.btnKeyboardOther)
    val btnClearDialog = root.requireViewById<ImageButton>(R.id.btnClearDialog)
    val cardMy = root.requireViewById<View>(R.id.cardMy)
    val cardOther = root.requireViewById<View>(R.id.cardOther)
    val tvLanguage1Title = root.requireViewById<TextView>(R.id.tvLanguage1Title)
    val tvLanguage1 = root.requireViewById<TextView>(R.id.tvLanguage1)
    val tvLanguage2Title = root.requireViewById<TextView>(R.id.tvLanguage2Title)
    val tvLanguage2 = root.requireViewById<TextView>(R.id.tvLanguage2)
    val layoutEmpty = root.requireViewById<View>(R.id.layoutEmpty)

    companion object {
        // With attachToParent true and a parent given, LayoutInflater returns the parent, so root
        // and every lookup then cover the parent's whole tree.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentDialogBinding(inflater.inflate(R.layout.fragment_dialog, parent, attachToParent))
    }
}

/** View binding of layout_message_input: the text field and its send button (input sheet, voice input). */
class MessageInputBinding(val root: View) {
    val etMessage = root.requireViewById<EditText>(R.id.etMessage)
    val actionButton = root.requireViewById<FloatingActionButton>(R.id.actionButton)

    companion object {
        // Never attaches: parent only supplies the new view's layout params, and root stays
        // unattached.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?) =
            MessageInputBinding(inflater.inflate(R.layout.layout_message_input, parent, false))
    }
}

package app.ui.list

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.messages.dialog.Message
import russian.english.translator.R

/** The auto-play row of the Dialog screen's list. */
class CheckableViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val checkBox = view.requireViewById<CheckBox>(R.id.cbAutoPlay)
}

class MessageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val layoutMessage = view.requireViewById<LinearLayout>(R.id.layoutMessage)
    val layoutBubble = view.requireViewById<View>(R.id.layoutBubble)
    val tvOriginal = view.requireViewById<TextView>(R.id.tvOriginal)
    val tvTranslation = view.requireViewById<TextView>(R.id.tvTranslation)
    val pbTranslation = view.requireViewById<ProgressBar>(R.id.pbTranslation)
    val btnEditMessage = view.requireViewById<ImageButton>(R.id.btnEditMessage)
    val btnDeleteMessage = view.requireViewById<ImageButton>(R.id.btnDeleteMessage)
}

/**
 * The Dialog screen's conversation: a bubble per message in [items] (my side's at the end, the
 * other side's at the start) and, when there are any, the auto-play switch ([isChecked]) after
 * them. A newly bound message asks to be scrolled to and played while its flags say so.
 */
class MessageAdapter(
    private val items: ArrayList<Message>,
    private val textSize: Float,
    var isChecked: Boolean,
    private val onListChanged: () -> Unit,
    private val onScrollTo: (Int) -> Unit,
    private val onRetranslate: (Message) -> Unit,
    private val onPlay: (Message) -> Unit,
    private val onSendText: (String) -> Unit,
    val onToggle: (Any?) -> Unit,
    private val onEdit: (Any?) -> Unit,
    private val onDelete: (Any?) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var swapped = false

    /** Whether the list has messages; the screen keeps it (with a full redraw) as they come and go. */
    var hasItems = false

    /**
     * The auto-play row is added only after at least one message, so an empty list has no rows at
     * all.
     */
    override fun getItemCount() = items.size + if (items.isEmpty()) 0 else 1

    /**
     * Type 1 is the auto-play row, always at the last position.
     */
    override fun getItemViewType(position: Int) = if (position < items.size) 0 else 1

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == 0) MessageViewHolder(inflater.inflate(R.layout.item_message, parent, false))
        else CheckableViewHolder(inflater.inflate(R.layout.item_auto_play, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is CheckableViewHolder) {
            // Set from isChecked on every bind, so a reused row never keeps an older state.
            holder.checkBox.isChecked = isChecked
            holder.checkBox.setOnClickListener {
                // The adapter keeps the box's new state so that later binds show it.
                isChecked = holder.checkBox.isChecked
                onToggle(isChecked)
            }
            return
        }
        val message = items[position]
        val mine = message.isDirectionOriginalToLatin
        // A message row; the auto-play row returned above.
        with(holder as MessageViewHolder) {
            layoutMessage.gravity = if (mine) Gravity.END else Gravity.START
            layoutBubble.setBackgroundResource(if (mine) R.color.message_my else R.color.message_other)
            tvOriginal.text = message.original
            tvOriginal.textSize = textSize
            tvTranslation.text = message.translatedText
            tvTranslation.textSize = textSize
            // The spinner shows only while loading and before any translated text has arrived.
            pbTranslation.visibility =
                if (message.translatedText.isEmpty() && message.isLoadingTranslation) View.VISIBLE else View.GONE
            // The row's message is read when clicked, as the list replaces it by newer copies.
            btnEditMessage.setOnClickListener { onEdit(items[bindingAdapterPosition]) }
            btnDeleteMessage.setOnClickListener { onDelete(items[bindingAdapterPosition]) }
        }
        // These fire on every bind while the flags are set, so rebinding the same message scrolls
        // to it or plays it again.
        if (message.shouldScrollTo) onScrollTo(position)
        if (message.shouldPlayOriginalTts) onPlay(message)
    }
}

/*
 * Binds each WordEntry to a row: the text comes from entry.word, the play button appears only when
 * that word supports TTS, and the arrow icon follows isFavorite. Both buttons get fresh
 * ToggleClickListener instances built from this adapter, the entry and the holder, passed in a
 * different argument order for each button.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import functions.TripleArgCallback
import models.WordEntry
import russian.english.translator.R

/**
 * The translator's word list: each row shows a
 * translation, plays it ([playListener]) and toggles it as a favorite ([toggleListener]).
 */
class WordListAdapter(
    val words: List<WordEntry>,
    val textSize: Float,
    clickListener: TripleArgCallback,
    callback: (Any) -> Unit
) : RecyclerView.Adapter<WordViewHolder>() {

    @JvmField
    val playListener: TripleArgCallback = clickListener

    @JvmField
    val toggleListener: (Any) -> Unit = callback

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = WordViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.translator_word_item, parent, false)
    )

    override fun getItemCount() = words.size

    override fun onBindViewHolder(holder: WordViewHolder, position: Int) {
        val entry = words[position]
        holder.text.text = entry.word.translatedText
        holder.text.textSize = textSize
        // GONE rather than INVISIBLE, so the button takes no space when TTS is unsupported.
        holder.playButton.visibility = if (entry.word.isTtsSupported) View.VISIBLE else View.GONE
        holder.expandIcon.setImageResource(
            if (entry.isFavorite) R.drawable.ic_arrow_up_large else R.drawable.ic_arrow_down_large
        )
        // Listeners are replaced on every bind, so a recycled holder never keeps another entry's.
        holder.playButton.setOnClickListener(ToggleClickListener(this, entry, holder))
        holder.expandIcon.setOnClickListener(ToggleClickListener(entry, holder, this))
    }
}

class WordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    @JvmField val text: TextView = view.requireViewById(R.id.tvWord)
    @JvmField val playButton: ImageButton = view.requireViewById(R.id.btnPlayWord)
    @JvmField val progressBar: ProgressBar = view.requireViewById(R.id.pbLoadingWord)
    @JvmField val expandIcon: ImageButton = view.requireViewById(R.id.btnFavoriteWord)
}

/*
 * Shows a searchable language list whose row positions are worked out on each call from the
 * filtered lists. specialItemsCount marks where the special block ends, and getItemCount,
 * getItemViewType and onBindViewHolder all depend on it. filter rebuilds both filtered lists from
 * the full ones, and updateList swaps the full lists and reapplies the stored query, so a search
 * survives new data. The downloading, downloaded and checked code sets drive the row icons. Each
 * setter changes one set and redraws the whole list, as filter does.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.language.Language
import russian.english.translator.R
import russian.english.translator.ui.activity.LanguageSelectionActivity

/**
 * The language list of LanguageSelectionActivity: a header and the special languages (recent
 * picks, or the downloaded ones in download mode) when there are any, then a header and all
 * languages. Rows click through DispatchClickListener: 2 selects (normal mode), 0 selects
 * (download mode), 1 is the row's action (removing a recent pick).
 */
class LanguageAdapter(
    private var languages: List<Language>,
    private var specialLanguages: List<Language>,
    private val downloadMode: Boolean,
    onLanguageSelected: (Language) -> Unit,
    onDeleteLanguage: (Language) -> Unit,
    private val activity: LanguageSelectionActivity,
) : RecyclerView.Adapter<LanguageAdapter.RowHolder>() {

    @JvmField
    val selectListener: (Language) -> Unit = onLanguageSelected

    @JvmField
    val actionListener: (Language) -> Unit = onDeleteLanguage

    /**
     * View types are 0 for a header, 1 for a special row and 2 for a language row;
     * onCreateViewHolder only tells headers apart from the other two.
     */
    val languageViewType = 2
    private val headerViewType = 0
    private val specialViewType = 1

    /**
     * Stored trimmed, so updateList can reapply the last search.
     */
    private var query = ""
    /**
     * Both start as the full lists and only narrow once filter runs.
     */
    var filteredLanguages: List<Language> = languages
    var filteredSpecialLanguages: List<Language> = specialLanguages

    /** Codes whose model download is running (a progress shows on their rows). */
    val downloadingLanguages = LinkedHashSet<String>()

    /** Codes downloaded while the screen is open. */
    val downloadedCodes: MutableCollection<String> = LinkedHashSet()

    /** Codes of the rows chosen by a tap (shown checked). */
    private val checkedCodes = LinkedHashSet<String>()

    /** The special header and rows; none when there are no special languages to show. */
    fun specialItemsCount(): Int =
        if (filteredSpecialLanguages.isEmpty()) 0 else filteredSpecialLanguages.size + 1

    /**
     * For example, 3 specials and 10 languages give 4 + 1 + 10 = 15 rows, with headers at
     * positions 0 and 4.
     */
    override fun getItemCount(): Int = specialItemsCount() + 1 + filteredLanguages.size

    override fun getItemViewType(position: Int): Int {
        val special = specialItemsCount()
        return when {
            // With no specials, special is 0, so position 0 falls to the next branch and becomes
            // the all-languages header.
            position < special -> if (position == 0) headerViewType else specialViewType
            position == special -> headerViewType
            else -> languageViewType
        }
    }

    fun filter(text: String) {
        // An empty query matches every name, since contains with an empty string is true.
        query = text.trim()
        filteredLanguages = languages.filter { it.name.contains(query, ignoreCase = true) }
        filteredSpecialLanguages = specialLanguages.filter { it.name.contains(query, ignoreCase = true) }
        notifyDataSetChanged()
    }

    fun updateList(languages: List<Language>, specialLanguages: List<Language>) {
        this.languages = languages
        this.specialLanguages = specialLanguages
        filter(query)
    }

    fun setDownloading(code: String, downloading: Boolean) {
        if (downloading) downloadingLanguages.add(code) else downloadingLanguages.remove(code)
        notifyDataSetChanged()
    }

    fun setLanguageState(code: String, checked: Boolean) {
        if (checked) checkedCodes.add(code) else checkedCodes.remove(code)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RowHolder {
        val layout = if (viewType == headerViewType) R.layout.item_language_header else R.layout.item_language
        return RowHolder(LayoutInflater.from(activity).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: RowHolder, position: Int) {
        val special = specialItemsCount()
        if (getItemViewType(position) == headerViewType) {
            holder.name.setText(
                when {
                    position < special && downloadMode -> R.string.header_downloaded_languages
                    position < special -> R.string.header_recent_languages
                    downloadMode -> R.string.header_available_languages
                    else -> R.string.header_all_languages
                }
            )
            return
        }
        val isSpecial = position < special
        // Each index skips the headers before it: with special = 4, position 2 reads special index
        // 1 and position 5 reads language index 0.
        val language = if (isSpecial) filteredSpecialLanguages[position - 1] else filteredLanguages[position - special - 1]
        val code = language.code
        holder.name.text = language.name
        holder.itemView.setOnClickListener(DispatchClickListener(this, language, if (downloadMode) 0 else 2))
        // Headers returned above, so this row comes from item_language, which these non-null
        // assertions expect to hold the progress and action views.
        holder.progress!!.visibility = if (code in downloadingLanguages) View.VISIBLE else View.GONE
        val action = holder.action!!
        // Holders are recycled, so a row that once showed the delete icon must lose that listener;
        // clickability is cleared so the icon takes no taps unless the delete case below sets one.
        action.setOnClickListener(null)
        action.isClickable = false
        // The first match wins, and 0 means no icon. A downloading row shows only its progress. In
        // download mode, special rows and downloadedCodes show as downloaded and the others as
        // downloadable. Otherwise special rows get delete and checked codes get a check.
        val icon = when {
            code in downloadingLanguages -> 0
            downloadMode && (isSpecial || code in downloadedCodes) -> R.drawable.ic_language_downloaded
            downloadMode -> R.drawable.ic_language_download
            isSpecial -> R.drawable.ic_language_delete
            code in checkedCodes -> R.drawable.ic_language_checked
            else -> 0
        }
        // Only the delete icon takes taps, dispatching kind 1 for this language.
        if (icon == R.drawable.ic_language_delete) {
            action.setOnClickListener(DispatchClickListener(this, language, 1))
        }
        action.setImageResource(icon)
        action.visibility = if (icon == 0) View.GONE else View.VISIBLE
    }

    /**
     * name must exist in both inflated layouts; progress and action are looked up nullably and
     * only dereferenced for non-header rows.
     */
    class RowHolder(view: View) : RecyclerView.ViewHolder(view) {
        val name: TextView = view.requireViewById(R.id.language_name_text)
        val progress: ProgressBar? = view.findViewById(R.id.language_progress)
        val action: ImageView? = view.findViewById(R.id.language_action_image)
    }
}

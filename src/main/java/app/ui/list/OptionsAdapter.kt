/*
 * Backs a RecyclerView with one of five lists, chosen by the constructor used; each constructor
 * records its list in kind and spreads its data over options, value and items. The enum lists
 * (speeds, text sizes, themes) draw one option row per entry, with an icon marking the selected
 * one. Favorites and history draw a search row at position 0, followed by one two-line row per
 * stored item. Row clicks go to ClickListener or SelectItemClickListener. ClickListener reads the
 * handlers back out of this adapter's items or options field, so each constructor's field layout
 * must stay where it expects them.
 */
package app.ui.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.messages.dialog.FavoritesActionHandler
import app.messages.dialog.HistoryActionHandler
import app.messages.dialog.SettingsSelectionHandler
import kotlin.enums.EnumEntries
import russian.english.translator.R
import entities.FavoriteItem
import entities.HistoryItem
import search.SearchTextWatcher
import settings.AppTheme
import settings.PlaybackSpeed
import settings.TextSize

/**
 * Adapter for several option lists; [kind] picks the list:
 * 0 playback speeds, 1 favorites, 2 history, 3 text sizes, any other value themes.
 * Favorites and history show a search box as their first row.
 */
class OptionsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed by the constructor: 0 speeds, 1 favorites, 2 history, 3 text sizes, 4 themes. Every
     * when below sends 4 to its else branch.
     */
    val kind: Int
    /**
     * Holds the enum entries for kinds 0, 3 and 4, and the row click handler for kinds 1 and 2,
     * which ClickListener casts back.
     */
    val options: Any
    /**
     * Holds the selected entry for speeds and themes, the selection handler for text sizes, and
     * the search handler for favorites and history.
     */
    val value: Any?
    var items: Any?

    constructor(
        speeds: EnumEntries<PlaybackSpeed>,
        selected: PlaybackSpeed?,
        onSelected: SettingsSelectionHandler
    ): super() {
        // ClickListener kind 0 reads the handler from items, so onSelected has to be stored there.
        kind = 0
        options = speeds
        value = selected
        items = onSelected
    }

    constructor(
        sizes: EnumEntries<TextSize>,
        selected: TextSize?,
        onSelected: SettingsSelectionHandler
    ): super() {
        // Unlike the other enum lists, text sizes keep the handler in value and the selected size
        // in items, which onBindViewHolder compares each row against.
        kind = 3
        options = sizes
        value = onSelected
        items = selected
    }

    constructor(
        themeOptions: EnumEntries<AppTheme>,
        currentTheme: AppTheme,
        onSelected: SettingsSelectionHandler
    ): super() {
        // Kind 4 has no branch of its own and reaches every else branch. Its rows report clicks
        // with ClickListener kind 6, which also reads the handler from items.
        kind = 4
        options = themeOptions
        value = currentTheme
        items = onSelected
    }

    /**
     * History starts with an empty list, so it shows only the search row until items holds
     * entries.
     */
    constructor(onItemClick: HistoryActionHandler, onSearchTextChanged: HistoryActionHandler): super() {
        kind = 2
        options = onItemClick
        value = onSearchTextChanged
        items = ArrayList<HistoryItem>()
    }

    /**
     * Mirrors the history constructor with favorite types; ClickListener kind 1 casts options to
     * FavoritesActionHandler.
     */
    constructor(onItemClick: FavoritesActionHandler, onSearchTextChanged: FavoritesActionHandler): super() {
        kind = 1
        options = onItemClick
        value = onSearchTextChanged
        items = ArrayList<FavoriteItem>()
    }

    /**
     * Kinds 0, 3 and 4 inflate the same option row. Favorites and history choose the search layout
     * for view type 0 and a two-line row otherwise, passing this adapter so the row's click
     * listener can find the handlers.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (kind) {
            0 -> OptionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_option, parent, false)
            )

            1 -> if (viewType == 0) {
                SearchViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.search_textbox, parent, false)
                )
            } else {
                TwoLineViewHolder(
                    this,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_favorite, parent, false)
                )
            }

            2 -> if (viewType == 0) {
                InputViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.search_textbox, parent, false)
                )
            } else {
                ResultViewHolder(
                    this,
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.item_result_query, parent, false)
                )
            }

            3 -> OptionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_option, parent, false)
            )

            else -> OptionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_option, parent, false)
            )
        }

    override fun getItemCount(): Int {
        return when (kind) {
            // The extra row is the search box: three stored entries give four rows, with positions
            // 1 to 3 mapping to items 0 to 2.
            1, 2 -> (items as ArrayList<*>).size + 1
            else -> (options as EnumEntries<*>).size
        }
    }

    override fun getItemViewType(position: Int): Int {
        return when (kind) {
            // Only the first row is the search box. For the enum lists the super call gives 0 for
            // every row, which onCreateViewHolder does not look at for those kinds.
            1, 2 -> (if (position == 0) 0 else 1)
            else -> super.getItemViewType(position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val speedHolder: OptionViewHolder = holder as OptionViewHolder
                val speed: PlaybackSpeed = (options as EnumEntries<*>)[position] as PlaybackSpeed
                // Identity comparison works because enum entries are single instances; a null
                // selection marks no row.
                val isSelected: Boolean = speed === value
                speedHolder.title.text = speed.label
                // The icon shows only on the selected row.
                speedHolder.icon.visibility = (if (isSelected) View.VISIBLE else View.GONE)
                speedHolder.itemView.setOnClickListener(ClickListener(this, 0, speed))
            }

            1 -> {
                if (position != 0) {
                    // Position is shifted down by one to skip the search row.
                    val item: FavoriteItem = (items as ArrayList<*>)[position - 1] as FavoriteItem
                    val rowHolder: TwoLineViewHolder = holder as TwoLineViewHolder
                    rowHolder.title.text = item.text1.trim()
                    rowHolder.subtitle.text = item.text2.trim()
                    // rowHolder.adapter is this adapter, set when the holder was created, so
                    // ClickListener finds the favorite click handler in options.
                    rowHolder.itemView.setOnClickListener(ClickListener(rowHolder.adapter, 1, item))
                } else {
                    val searchViewHolder: SearchViewHolder = holder as SearchViewHolder
                    // The watcher is added on the first bind of this row only, so rebinding the
                    // same view keeps one watcher.
                    if (searchViewHolder.watcher == null) {
                        searchViewHolder.watcher = SearchTextWatcher(1, value as FavoritesActionHandler)
                        searchViewHolder.searchBox.addTextChangedListener(searchViewHolder.watcher)
                    }
                }
            }

            2 -> {
                if (position != 0) {
                    val entry: HistoryItem = (items as ArrayList<*>)[position - 1] as HistoryItem
                    val resultHolder: ResultViewHolder = holder as ResultViewHolder
                    resultHolder.titleView.text = entry.text1.trim()
                    resultHolder.subtitleView.text = entry.text2.trim()
                    resultHolder.itemView.setOnClickListener(ClickListener(resultHolder.adapter, 2, entry))
                } else {
                    val inputHolder: InputViewHolder = holder as InputViewHolder
                    if (inputHolder.watcher == null) {
                        // Same one-time watcher setup as the favorites search row, here with the
                        // history search handler held in value.
                        inputHolder.watcher = SearchTextWatcher(2, value as HistoryActionHandler)
                        inputHolder.inputField.addTextChangedListener(inputHolder.watcher)
                    }
                }
            }

            3 -> {
                val sizeHolder: OptionViewHolder = holder as OptionViewHolder
                val option: TextSize = (options as EnumEntries<*>)[position] as TextSize
                val isSelected: Boolean = option === items
                sizeHolder.title.text = option.label
                // Each row's title is drawn at its own size, so each row shows the size it stands
                // for.
                sizeHolder.title.textSize = option.size
                sizeHolder.icon.visibility = (if (isSelected) View.VISIBLE else View.GONE)
                // Text sizes report clicks through SelectItemClickListener with the row position,
                // not through ClickListener.
                sizeHolder.itemView.setOnClickListener(SelectItemClickListener(this, option, position))
            }

            else -> {
                val themeHolder: OptionViewHolder = holder as OptionViewHolder
                val theme: AppTheme = (options as EnumEntries<*>)[position] as AppTheme
                val isSelected: Boolean = theme === value
                // Themes carry a string resource id, so the label is resolved through the row's
                // context.
                themeHolder.title.text = (themeHolder.itemView.context.getString(theme.labelRes))
                themeHolder.icon.visibility = (if (isSelected) View.VISIBLE else View.GONE)
                // Kind 6 tells ClickListener to pass the theme to the handler held in items.
                themeHolder.itemView.setOnClickListener(ClickListener(this, 6, theme))
            }
        }
    }
}

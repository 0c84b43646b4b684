package app.ui.list

import androidx.recyclerview.widget.DiffUtil
import entities.FavoriteItem
import entities.HistoryItem

/**
 * Diffs the rows of OptionsAdapter's favorites ([mode] 0) or history (mode 1) list. The adapter
 * shows the search box at position 0, so every row sits one position after its list index.
 */
class ItemDiffCallback(
    private val oldList: List<Any?>,
    private val newList: List<Any?>,
    private val mode: Int
) : DiffUtil.Callback() {
    /**
     * One extra row for the search box at position 0, so an empty list still has one row.
     */
    override fun getOldListSize() = oldList.size + 1

    override fun getNewListSize() = newList.size + 1

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // The search box matches only itself, never a data row.
        if (oldItemPosition == 0 || newItemPosition == 0) return oldItemPosition == newItemPosition
        return id(oldList[oldItemPosition - 1]) == id(newList[newItemPosition - 1])
    }

    /**
     * Only reached for matching items, so position 0 here is the search box on both sides and
     * never changes. Data rows compare by equals.
     */
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldItemPosition == 0 || oldList[oldItemPosition - 1] == newList[newItemPosition - 1]

    /**
     * Mode 0 expects FavoriteItem and any other mode HistoryItem; a mismatch throws
     * ClassCastException.
     */
    private fun id(item: Any?): Long =
        if (mode == 0) (item as FavoriteItem).id else (item as HistoryItem).id
}

package app.ui.list

import android.view.View
import app.messages.dialog.FavoritesActionHandler
import app.messages.dialog.HistoryActionHandler
import app.messages.dialog.LearnLanguagesDialogFragment
import app.messages.dialog.SettingsSelectionHandler
import entities.FavoriteItem
import entities.HistoryItem
import settings.AppTheme
import settings.PlaybackSpeed

/**
 * Row click handler; [kind] selects what [owner] does with [payload]:
 * 0 speed, 1 favorite, 2 history entry, 3 checkbox toggle, 6 theme, any other value stores a
 * language code in the learn languages dialog.
 */
class ClickListener(val owner: Any, val kind: Int, val payload: Any): View.OnClickListener {

    /**
     * Each branch casts owner and payload to the types its kind needs; a mismatched pair throws
     * ClassCastException.
     */
    override fun onClick(view: View) {
        when (kind) {
            // For kind 0 the adapter keeps its selection handler in items, so that field is read
            // here.
            0 -> (optionsAdapter().items as SettingsSelectionHandler).invoke(payload as PlaybackSpeed)
            // Kinds 1 and 2 keep their item-click handler in options.
            1 -> (optionsAdapter().options as FavoritesActionHandler).invoke(payload as FavoriteItem)
            2 -> (optionsAdapter().options as HistoryActionHandler).invoke(payload as HistoryItem)
            // Flips the adapter's flag first, then mirrors it onto the checkbox and notifies
            // onToggle with the new value.
            3 -> adapter().apply {
                isChecked = !(isChecked)
                (payload as CheckableViewHolder).checkBox.isChecked = isChecked
                onToggle(isChecked)
            }
            6 -> (optionsAdapter().items as SettingsSelectionHandler).invoke(payload as AppTheme)
            else -> (owner as LearnLanguagesDialogFragment).pendingCardLanguageCode = payload as String
        }
    }

    private fun adapter() = owner as MessageAdapter

    private fun optionsAdapter() = owner as OptionsAdapter
}

/*
 * Adds a history translation to favorites or removes it, after mapping it to a favorite.
 */
package app.messages.dialog

import android.app.Dialog
import android.view.View
import app.mapper.FavoriteMapper
import model.Translation
import russian.english.translator.ui.fragment.HistoryFragment

class FavoriteToggleListener(
    private val dialog: Dialog,
    private val isFavorite: Boolean,
    private val fragment: HistoryFragment,
    private val translation: Translation
) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        val favorite = FavoriteMapper.toFavorite(translation)
        // isFavorite is the state checked when the dialog was built and is not checked again here,
        // so the click flips whatever the dialog showed then.
        if (isFavorite) {
            fragment.favoritesViewModel.removeEntry(favorite)
        } else {
            fragment.favoritesViewModel.addEntry(favorite)
        }
    }
}

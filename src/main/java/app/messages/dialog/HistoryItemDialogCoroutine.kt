/*
 * Builds and shows the action dialog for one history entry. It first checks whether the entry is
 * already a favorite, then sets the star icon and label from that answer. It wires three rows:
 * open and remove go to DialogActionListener, and the star goes to FavoriteToggleListener.
 */
package app.messages.dialog

import android.app.Dialog
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import entities.HistoryItem
import app.mapper.FavoriteMapper
import app.ui.list.DialogActionListener
import model.Translation
import russian.english.translator.R
import russian.english.translator.ui.fragment.HistoryFragment

/**
 * Words are copied from the history entry into the translation, which is then mapped to a favorite
 * for the existence check.
 */
suspend fun showHistoryItemDialog(entity: HistoryItem, fragment: HistoryFragment) {
    val translation = Translation(
        sourceText = entity.text1,
        sourceLangCode = entity.langCode1,
        targetLangCode = entity.langCode2,
        translatedText = entity.text2,
        words = entity.words
    )
    // The check finishes before any view is built, so the dialog opens with a known state, and no
    // later change updates it.
    val isFav = fragment.favoritesViewModel.exists(FavoriteMapper.toFavorite(translation))
    val context = fragment.requireContext()
    val dialog = Dialog(context)
    dialog.setContentView(R.layout.layout_history_dialog)
    dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
    val openLayout = dialog.requireViewById<LinearLayout>(R.id.layout_open)
    val favoriteLayout = dialog.requireViewById<LinearLayout>(R.id.layout_favorite)
    val removeLayout = dialog.requireViewById<LinearLayout>(R.id.layout_remove)

    val icon = dialog.requireViewById<ImageView>(R.id.image_favorite)
    val label = dialog.requireViewById<TextView>(R.id.text_favorite)
    // ic_onoffstar together with the remove label marks an entry that is already a favorite.
    if (isFav) {
        icon.setImageResource(R.drawable.ic_onoffstar)
        label.text = fragment.getString(R.string.remove_from_favorites)
    } else {
        icon.setImageResource(R.drawable.ic_onstar)
        label.text = fragment.getString(R.string.add_to_favorite)
    }

    // Open receives the rebuilt translation, while remove receives the original history entity;
    // they use action types 2 and 3.
    openLayout.setOnClickListener(DialogActionListener(dialog, fragment, translation, 2))
    favoriteLayout.setOnClickListener(FavoriteToggleListener(dialog, isFav, fragment, translation))
    removeLayout.setOnClickListener(DialogActionListener(dialog, fragment, entity, 3))
    dialog.show()
}

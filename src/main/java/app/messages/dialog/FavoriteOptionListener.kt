/*
 * Handles the two options of a favorite's dialog: type 0 opens the favorite in the translator, and
 * any other type deletes it. Either way the dialog is dismissed first, so it is not left over the
 * new screen or the list.
 */
package app.messages.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import entities.FavoriteItem
import kotlinx.coroutines.launch
import model.Translation
import russian.english.translator.R
import russian.english.translator.ui.fragment.FavoritesFragment

class FavoriteOptionListener(
    private val dialog: Dialog,
    private val fragment: FavoritesFragment,
    private val favorite: FavoriteItem,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The type comes from FavoritesActionHandler, which uses 0 for the open row and 1 for the
        // remove row.
        when (type) {
            0 -> {
                dialog.dismiss()
                val bundle = Bundle()
                // Favorites carry no words, so the pair passed to the translator gets an empty
                // list.
                val pair = Translation(
                    sourceText = favorite.text1,
                    sourceLangCode = favorite.langCode1,
                    targetLangCode = favorite.langCode2,
                    translatedText = favorite.text2,
                    words = emptyList()
                )
                // The translator reads the pair under the key "translation", so the key must
                // match there.
                bundle.putSerializable("translation", pair)
                NavHostFragment.findNavController(fragment).navigate(R.id.translatorFragment, bundle)
                return
            }

            else -> {
                dialog.dismiss()
                val vm = fragment.viewModel
                val entityId = favorite.id
                // Only the id is captured, and the delete runs in the view model's scope, so it is
                // not tied to this dialog and goes on after the click returns.
                vm.viewModelScope.launch { vm.delete(entityId) }
                return
            }
        }
    }
}

package app.messages.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import app.data.LanguagePair
import entities.FavoriteItem
import kotlinx.coroutines.launch
import russian.english.translator.R
import russian.english.translator.ui.fragment.FavoritesFragment
import u2.h0

class FavoriteOptionListener(
    private val dialog: Dialog,
    private val fragment: FavoritesFragment,
    private val favorite: FavoriteItem,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                dialog.dismiss()
                val bundle = Bundle()
                // Favorites carry no tags, so the pair passed to the dialog screen gets an empty
                // list.
                val pair = LanguagePair(
                    text = favorite.text,
                    sourceLang = favorite.sourceLang,
                    targetLang = favorite.targetLang,
                    translation = favorite.translation,
                    tags = emptyList()
                )
                // The dialog destination reads the pair under the key "translation", so the key
                // must match there.
                bundle.putSerializable("translation", pair)
                h0.a(fragment).a(R.id.dialogFragment, bundle, null)
                return
            }

            else -> {
                dialog.dismiss()
                val vm = fragment.viewModel
                // The id is read before launching, so the coroutine deletes the item shown even if
                // the dialog state changes.
                val entityId = favorite.id
                vm.viewModelScope.launch { vm.delete(entityId) }
                return
            }
        }
    }
}

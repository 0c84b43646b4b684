package app.messages.dialog

import android.app.Dialog
import android.widget.LinearLayout
import androidx.lifecycle.viewModelScope
import entities.FavoriteItem
import kotlinx.coroutines.launch
import russian.english.translator.R
import russian.english.translator.ui.fragment.FavoritesFragment

/**
 * Единый класс-диспетчер для 2 типов действий во фрагменте FavoritesFragment:
 * 0) Показ диалога «открыть или удалить» для элемента избранного
 * иначе) Подаём текст запроса в ViewModel и запускаем поиск
 */
class FavoritesActionHandler(
    private val fragment: FavoritesFragment,
    private val type: Int
) : Function1<Any?, Any> {
    /**
     * The type is fixed when the handler is built. With 0, arg must be a FavoriteItem; with any
     * other value, arg must be a String. A mismatch fails at the cast with ClassCastException.
     */
    override fun invoke(arg: Any?): Any {
        when (type) {
            0 -> {
                val item = arg as FavoriteItem
                val dialog = Dialog(fragment.requireContext())
                dialog.setContentView(R.layout.layout_favorite_dialog)
                // The transparent window background lets the shape drawn by the layout show
                // instead of the default dialog frame.
                dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)
                val open = dialog.requireViewById<LinearLayout>(R.id.layout_open)
                val delete = dialog.requireViewById<LinearLayout>(R.id.layout_remove)
                // Both options share one listener class; 0 opens the item and 1 deletes it, and
                // each listener dismisses the dialog itself.
                open.setOnClickListener(FavoriteOptionListener(dialog, fragment, item, 0))
                delete.setOnClickListener(FavoriteOptionListener(dialog, fragment, item, 1))
                dialog.show()
                return Unit
            }

            else -> {
                val text = arg as String
                // The query is stored before the search starts, so the fragment holds the text
                // that produced the results.
                fragment.query = text
                val vm = fragment.viewModel
                vm.viewModelScope.launch { vm.search(text) }
                return Unit
            }
        }
    }
}

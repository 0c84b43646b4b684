/*
 * Handles the favorites screen's two buttons. Type 0 opens the learning screen when learnEnabled
 * is set and otherwise shows a full-version notice. Any other type asks for confirmation before
 * clearing every favorite. Both dialogs are built with DialogBuilder on the fragment's activity.
 */
package app.messages.dialog

import android.content.Intent
import android.view.View
import app.dispatch3.DialogBuilder
import russian.english.translator.R
import russian.english.translator.ui.activity.LearnActivity
import russian.english.translator.ui.fragment.FavoritesFragment

class FavoritesClickListener(
    private val fragment: FavoritesFragment,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        when (type) {
            0 -> {
                // learnEnabled is read at click time, so a change to it takes effect on the next
                // tap.
                if (fragment.learnEnabled) {
                    fragment.startActivity(
                        Intent(
                            fragment.requireContext(),
                            LearnActivity::class.java
                        )
                    )
                } else {
                    val dialogBuilder = DialogBuilder(fragment.requireActivity())
                    dialogBuilder.title = fragment.getString(R.string.full_version)
                    dialogBuilder.message = fragment.getString(R.string.dialog_available_in_full_version)
                    dialogBuilder.icon = fragment.requireActivity().getDrawable(R.drawable.ic_baseline_lock_24)!!
                    dialogBuilder.positiveText = fragment.getString(R.string.analytics_backend_authenticate_positive_button_text)
                    // The notice has only a positive button and sets no action for it.
                    dialogBuilder.onPositive = null
                    dialogBuilder.show()
                }
                return
            }

            else -> {
                val dialogBuilder = DialogBuilder(fragment.requireActivity())
                dialogBuilder.title = fragment.getString(R.string.btn_clear_favorites)
                dialogBuilder.message = ""
                dialogBuilder.icon = fragment.requireActivity().getDrawable(R.drawable.ic_dialog_alert)!!
                dialogBuilder.positiveText = fragment.getString(R.string.btn_clear)
                // Confirming runs FavoritesViewModelFactory with type 1, which launches clearAll
                // on the fragment's view model; no action is attached to the cancel button.
                dialogBuilder.onPositive = FavoritesViewModelFactory(fragment, 1)
                dialogBuilder.negativeText = fragment.getString(R.string.btn_cancel)
                dialogBuilder.show()
                return
            }
        }
    }
}

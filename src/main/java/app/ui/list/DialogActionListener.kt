package app.ui.list

import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.NavHostFragment
import app.translate.deleteTranslation
import entities.HistoryItem
import kotlinx.coroutines.launch
import model.Translation
import russian.english.translator.R
import russian.english.translator.ui.fragment.HistoryFragment

/**
 * A row of the history item dialog; both actions close the dialog first. Action 2 opens the
 * translation in the translator, action 3 removes the history entry.
 */
class DialogActionListener(
    private val dialog: Dialog,
    private val fragment: HistoryFragment,
    private val payload: Any,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The dialog is dismissed first, so it is gone before navigation or deletion begins.
        dialog.dismiss()
        // Any action other than 2 deletes. For a delete, payload must be a HistoryItem or the cast
        // throws.
        if (action == 2) {
            val bundle = Bundle()
            // The translator replays a translation it finds under "translation".
            bundle.putSerializable("translation", payload as Translation)
            NavHostFragment.findNavController(fragment).navigate(R.id.translatorFragment, bundle)
        } else {
            val vm = fragment.viewModel
            val id = (payload as HistoryItem).id
            // The delete runs in the view model's scope, so it does not depend on the dismissed
            // dialog.
            vm.viewModelScope.launch { vm.deleteTranslation(id) }
        }
    }
}

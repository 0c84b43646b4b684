/*
 * Shows the stored translations in a list, with search and a confirmed clear. onCreateView takes
 * both view models from the activity's ViewModelStore, so they outlive this view and are shared
 * with other screens of that activity. The translations LiveData feeds the adapter through
 * MixedCallbackLambda, and the first search, with an empty query, fills it. The binding exists
 * only between onCreateView and onDestroyView, so code that reads it must check for null.
 */
package russian.english.translator.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.dispatch3.DialogBuilder
import app.messages.dialog.HistoryActionHandler
import app.messages.dialog.HistoryViewModelFactory
import app.storage2.MixedCallbackLambda
import app.translate.FavoritesViewModel
import app.translate.HistoryViewModel
import app.translate.ViewModelFactory
import app.translate.searchTranslations
import app.ui.list.OptionsAdapter
import databinding.FragmentHistoryBinding
import kotlinx.coroutines.launch
import russian.english.translator.R

/** The History screen: past translations, newest first, with a search row and "clear all". */
class HistoryFragment : Fragment() {
    /**
     * Set in onCreateView and cleared in onDestroyView; null while no view exists.
     */
    var binding: FragmentHistoryBinding? = null
    lateinit var viewModel: HistoryViewModel
    /**
     * It comes from the same store and class as FavoritesFragment's view model, so within one
     * activity both use the same instance.
     */
    lateinit var favoritesViewModel: FavoritesViewModel

    /** The text of the search row; blank shows every entry. */
    var query = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentHistoryBinding.inflate(inflater, container, false)
        this.binding = binding
        // Shared with the translator, which saves each result through the same view model.
        val store = requireActivity().viewModelStore
        // ViewModelProvider calls the factory only when the store has no instance of the class
        // yet, so a recreated fragment gets the existing one.
        viewModel = ViewModelProvider(store, ViewModelFactory(HistoryViewModelFactory(this, 0)))[HistoryViewModel::class.java]
        favoritesViewModel = ViewModelProvider(store, ViewModelFactory(HistoryViewModelFactory(this, 1)))[FavoritesViewModel::class.java]

        val adapter = OptionsAdapter(HistoryActionHandler(this, 0), HistoryActionHandler(this, 1))
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        // Observing with viewLifecycleOwner removes the observer with the view, so a recreated
        // view does not add a second one.
        viewModel.translations.observe(viewLifecycleOwner) { MixedCallbackLambda(adapter, 3, this)(it) }

        binding.clearButton.setOnClickListener {
            val dialogBuilder = DialogBuilder(requireActivity())
            dialogBuilder.title = getString(R.string.btn_clear_history)
            dialogBuilder.icon = requireActivity().getDrawable(R.drawable.ic_dialog_alert)
            dialogBuilder.positiveText = getString(R.string.btn_clear)
            // Only the positive button clears; the negative button has no action set.
            dialogBuilder.onPositive = HistoryViewModelFactory(this, 2)
            dialogBuilder.negativeText = getString(R.string.btn_cancel)
            dialogBuilder.show()
        }
        // The new search row is empty, so the list starts unfiltered.
        query = ""
        // Runs in the view's lifecycle scope, so the search is cancelled if the view is destroyed
        // first.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.searchTranslations(query) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding lets the old view tree be collected while the fragment stays in the
        // back stack.
        binding = null
    }
}

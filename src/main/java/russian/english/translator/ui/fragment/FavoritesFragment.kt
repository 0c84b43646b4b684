package russian.english.translator.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.messages.dialog.FavoritesActionHandler
import app.messages.dialog.FavoritesClickListener
import app.messages.dialog.FavoritesViewModelFactory
import app.storage2.MixedCallbackLambda
import app.translate.FavoritesViewModel
import app.translate.ViewModelFactory
import app.ui.list.OptionsAdapter
import databinding.FragmentFavoritesBinding
import kotlinx.coroutines.launch

/** The Favorites screen: the starred translations with a search row, "clear all" and Learn. */
class FavoritesFragment : Fragment() {
    /**
     * Null between onDestroyView and the next onCreateView. Views must not be reached through it
     * then.
     */
    var binding: FragmentFavoritesBinding? = null
    lateinit var viewModel: FavoritesViewModel

    /** The text of the search row; blank shows every favorite. */
    var query = ""
    var hasItems = false

    /** The full version, which opens Learn. No purchase flow exists, so nothing in the app sets it. */
    var learnEnabled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FragmentFavoritesBinding.inflate(inflater, container, false)
        this.binding = binding
        // Kept in the activity's store, so the list outlives this view. The first screen to ask
        // creates it.
        viewModel = ViewModelProvider(
            requireActivity().viewModelStore,
            ViewModelFactory(FavoritesViewModelFactory(this, 0))
        )[FavoritesViewModel::class.java]

        val adapter = OptionsAdapter(FavoritesActionHandler(this, 0), FavoritesActionHandler(this, 1))
        binding.list.layoutManager = LinearLayoutManager(requireContext())
        binding.list.adapter = adapter
        // Observed with the view's lifecycle, so a recreated view does not leave an old observer
        // behind.
        viewModel.favorites.observe(viewLifecycleOwner) { MixedCallbackLambda(adapter, 2, this)(it) }
        binding.fab.setOnClickListener(FavoritesClickListener(this, 0))
        binding.clearButton.setOnClickListener(FavoritesClickListener(this, 1))
        // The new search row is empty, so the list starts unfiltered.
        query = ""
        // Launched in the view's scope, so the search is cancelled when the view goes.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.search(query) }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}

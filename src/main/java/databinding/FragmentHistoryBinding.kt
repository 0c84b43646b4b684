/*
 * Binding for the history screen: its empty-state layout, clear button and list, each found by id
 * when the binding is built.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import russian.english.translator.R

/** The views of fragment_history (hand-written view binding). */
class FragmentHistoryBinding(val root: View) {
    val emptyLayout: LinearLayout = root.requireViewById(R.id.emptyLayout)
    val clearButton: ImageButton = root.requireViewById(R.id.clearButton)
    val list: RecyclerView = root.requireViewById(R.id.list)

    companion object {
        // root is the new layout when attachToParent is false, otherwise the parent passed in.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentHistoryBinding(inflater.inflate(R.layout.fragment_history, parent, attachToParent))
    }
}

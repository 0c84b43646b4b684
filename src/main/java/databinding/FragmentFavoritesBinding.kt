/*
 * Resolves the favorites screen's views by id once, from the root that inflate returns; a missing
 * id throws right away.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton
import russian.english.translator.R

/** The views of fragment_favorites (hand-written view binding). */
class FragmentFavoritesBinding(val root: View) {
    val emptyLayout: LinearLayout = root.requireViewById(R.id.emptyLayout)
    val clearButton: ImageButton = root.requireViewById(R.id.clearButton)
    val fab: ExtendedFloatingActionButton = root.requireViewById(R.id.fab)
    val list: RecyclerView = root.requireViewById(R.id.list)

    companion object {
        // When attached, root is the parent itself, because LayoutInflater returns the parent in
        // that case.
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentFavoritesBinding(inflater.inflate(R.layout.fragment_favorites, parent, attachToParent))
    }
}

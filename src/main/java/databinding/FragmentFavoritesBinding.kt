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
    val emptyLayout: LinearLayout = root.findViewById(R.id.emptyLayout)
    val clearButton: ImageButton = root.findViewById(R.id.clearButton)
    val fab: ExtendedFloatingActionButton = root.findViewById(R.id.fab)
    val list: RecyclerView = root.findViewById(R.id.list)

    companion object {
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean) =
            FragmentFavoritesBinding(inflater.inflate(R.layout.fragment_favorites, parent, attachToParent))
    }
}

package app.ui.list

import android.text.TextWatcher
import android.view.View
import android.widget.EditText

import androidx.recyclerview.widget.RecyclerView
import russian.english.translator.R

/**
 * Holder for the search box shown as the first row of the favorites list.
 */
class SearchViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val searchBox: EditText = view.requireViewById(R.id.option_search_box)

    /** The search watcher added to [searchBox] on the first bind. */
    var watcher: TextWatcher? = null
}

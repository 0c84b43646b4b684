/*
 * Holds one favorite row's title and second-line views, plus the adapter that created it, for
 * click handling.
 */
package app.ui.list

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import russian.english.translator.R

class TwoLineViewHolder(val adapter: OptionsAdapter, view: View): RecyclerView.ViewHolder(view) {
    val title: TextView = view.requireViewById(R.id.favorite_title)
    val subtitle: TextView = view.requireViewById(R.id.favorite_url)
}

/*
 * Holds the title and selection icon views of one option row, looked up once when the holder is
 * created.
 */
package app.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import russian.english.translator.R

class OptionViewHolder(view: View): RecyclerView.ViewHolder(view) {
    val title: TextView = view.requireViewById(R.id.option_title)
    val icon: ImageView = view.requireViewById(R.id.option_icon)
}

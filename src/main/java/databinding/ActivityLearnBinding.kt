package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import russian.english.translator.R

/** The views of activity_learn (hand-written view binding). */
class ActivityLearnBinding(val root: View) {
    /** The card stack: the current card on top, the next one underneath. */
    val cardContainer: FrameLayout = root.requireViewById(R.id.cardContainer)

    val emptyText: TextView = root.requireViewById(R.id.learnEmpty)
    val fab: FloatingActionButton = root.requireViewById(R.id.fab)

    companion object {
        // Inflated without a parent, so the root's layout params apply only once it is attached.
        fun inflate(inflater: LayoutInflater) =
            ActivityLearnBinding(inflater.inflate(R.layout.activity_learn, null, false))
    }
}

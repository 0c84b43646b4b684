/*
 * Carries an index for one of two actions. Code 0 reports a font retrieval failure using the index
 * as the reason. Any other code scrolls a dialog fragment's message list to that position. The
 * secondary constructor selects code 2, the scroll action.
 */
package app.dispatch2

import russian.english.translator.ui.fragment.DialogFragment

import androidx.core.content.res.ResourcesCompat

class IndexedTaskRunner(
    val index: Int,
    val action: Int,
    val target: Any?
) : Runnable {
    constructor(index: Int, fragment: DialogFragment) : this(index, 2, fragment)

    override fun run() {
        when (action) {
            0 -> {
                val callback = (target as ResourcesCompat.FontCallback)
                val position = index
                callback.onFontRetrievalFailed(position)
            }
            else -> {
                val position = index
                // Scrolls only when 0 <= position < itemCount, so -1 or a stale index is ignored;
                // for example, with 5 items, index 5 does nothing.
                if (position >= 0) {
                    val fragment = (target as DialogFragment)
                    val messageAdapter = fragment.messageAdapter
                    if (position < messageAdapter.itemCount) {
                        (fragment.binding!!).rvMessages.smoothScrollToPosition(position)
                    }
                }
            }
        }
    }
}

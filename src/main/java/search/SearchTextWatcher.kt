package search

import android.text.Editable
import android.text.TextWatcher

/** Hands every change of a search box's text to [handler] (kind 1 favorites, 2 history). */
class SearchTextWatcher(val kind: Int, private val handler: (Any?) -> Any) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        // Called after every edit, including clearing. A null Editable is passed on as the string
        // "null".
        handler(s.toString())
    }
}

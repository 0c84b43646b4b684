package app.storage2

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import model.WordItem

/** The converter of the history's words column: the list as JSON text. */
object WordListJson {
    val gson = Gson()
}

/**
 * The subclass keeps List<WordItem> past erasure, so Gson can build WordItem elements.
 */
class WordListType : TypeToken<List<WordItem>>()

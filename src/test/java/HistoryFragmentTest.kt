/*
 * Tests the History screen with two translations saved through the view model's saveTranslation,
 * hello first and then cat, once translations has a first value. As in Favorites, the list's child
 * 0 is the search field and the rows follow it. Row actions are reached by clicking a row and then
 * the views of the latest shown dialog. hosted.second exposes the back stack used to check
 * navigation to the translator.
 */
import russian.english.translator.waitFor
import russian.english.translator.host
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.mapper.toFavoriteItem
import app.translate.saveTranslation
import kotlinx.coroutines.runBlocking
import model.Translation
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import russian.english.translator.R
import russian.english.translator.ui.fragment.HistoryFragment
import search.SearchTextWatcher

/** The History screen over two saved translations. */
@RunWith(RobolectricTestRunner::class)
class HistoryFragmentTest {
    private val hello = Translation("ru", "en", "привет мир", "hello world")
    private val cat = Translation("en", "ru", "cat", "кот")
    private val hosted = host(HistoryFragment())
    private val screen = hosted.first
    private val list get() = screen.binding!!.list

    /** The rows' first lines; child 0 is the search row. */
    private fun titles() = (1 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.title).text.toString() }

    /** Opens the dialog of the row showing [text]. */
    private fun openDialog(text: String): android.app.Dialog {
        waitFor { text in titles() }
        // Adding 1 maps a title index back to its child, past the search row.
        list.getChildAt(titles().indexOf(text) + 1).performClick()
        // The dialog may appear through posted work, so this waits for it to be showing rather
        // than taking the latest dialog at once.
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        return ShadowDialog.getLatestDialog()
    }

    @Before
    fun twoTranslations() = runBlocking {
        waitFor { screen.viewModel.translations.value != null }
        screen.viewModel.saveTranslation(hello)
        screen.viewModel.saveTranslation(cat)
    }

    @Test
    fun listsNewestFirstAndSearchLeavesTheMatch() {
        // cat was saved last and is listed first.
        waitFor { titles() == listOf("cat", "привет мир") }
        // A rebound search row keeps one watcher
        list.adapter!!.notifyDataSetChanged()
        waitFor { !list.hasPendingAdapterUpdates() }
        // Counts only SearchTextWatcher instances; a rebind that added another would make this 2.
        assertEquals(1, shadowOf(list.getChildAt(0) as EditText).watchers.count { it is SearchTextWatcher })
        (list.getChildAt(0) as EditText).setText("world")
        waitFor { titles() == listOf("привет мир") }
    }

    @Test
    fun openingShowsItInTheTranslatorWithoutSavingAgain() {
        openDialog("привет мир").requireViewById<View>(R.id.layout_open).performClick()
        val entry = hosted.second.currentBackStackEntry!!
        assertEquals(R.id.translatorFragment, entry.destination.id)
        assertEquals(hello, entry.arguments!!.getSerializable("translation"))
        // Storage still holds exactly the two saved entries, so opening from history did not save
        // again.
        assertEquals(2, runBlocking { screen.viewModel.storage.getAll().size })
    }

    @Test
    fun favoriteToggleAddsAndRemovesIt() {
        val favorite = cat.toFavoriteItem()
        var dialog = openDialog("cat")
        // The label reflects whether the item is already a favorite at the moment the dialog
        // opens.
        assertEquals("Add to favorites", dialog.requireViewById<TextView>(R.id.text_favorite).text)
        dialog.requireViewById<View>(R.id.layout_favorite).performClick()
        // exists is a suspend query, polled until the add has been stored.
        waitFor { runBlocking { screen.favoritesViewModel.exists(favorite) } }

        // A new dialog is opened to see the updated label.
        dialog = openDialog("cat")
        assertEquals("Remove from favorites", dialog.requireViewById<TextView>(R.id.text_favorite).text)
        dialog.requireViewById<View>(R.id.layout_favorite).performClick()
        // The second click on the same toggle removes the favorite again.
        waitFor { runBlocking { !screen.favoritesViewModel.exists(favorite) } }
    }

    @Test
    fun clearAfterConfirmationEmptiesTheListAndShowsTheEmptyView() {
        waitFor { titles().size == 2 }
        screen.binding!!.clearButton.performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Only the positive button of the confirmation clears.
        waitFor { titles().isEmpty() }
        assertEquals(View.VISIBLE, screen.binding!!.emptyLayout.visibility)
        assertEquals(View.GONE, screen.binding!!.clearButton.visibility)
    }
}

/*
 * Tests the Favorites screen through host(), which returns the fragment and a controller whose
 * back stack shows where navigation went. Before each test, two translations are inserted straight
 * into the view model's storage once favorites has a first value. An empty search then reloads the
 * list. The RecyclerView's child 0 is the search EditText and the favorite rows follow it, so
 * titles() and choose() offset their indexes by one.
 */
import russian.english.translator.waitFor
import russian.english.translator.host
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.mapper.toFavoriteItem
import kotlinx.coroutines.runBlocking
import model.Translation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import russian.english.translator.R
import russian.english.translator.ui.activity.LearnActivity
import russian.english.translator.ui.fragment.FavoritesFragment
import search.SearchTextWatcher

/** The Favorites screen over two translations starred as the translator does. */
@RunWith(RobolectricTestRunner::class)
class FavoritesFragmentTest {
    private val dog = Translation("en", "ru", "dog", "собака")
    private val hosted = host(FavoritesFragment())
    private val screen = hosted.first
    private val list get() = screen.binding!!.list

    /**
     * Child 0 is the search row, so titles start at child 1; only laid-out children are read.
     */
    private fun titles() = (1 until list.childCount).map { list.getChildAt(it).requireViewById<TextView>(R.id.favorite_title).text.toString() }

    /** Clicks [option] in the dialog of the row showing [text]. */
    private fun choose(text: String, option: Int) {
        waitFor { text in titles() }
        // Adding 1 maps a title index back to its child, past the search row.
        list.getChildAt(titles().indexOf(text) + 1).performClick()
        ShadowDialog.getLatestDialog().requireViewById<View>(option).performClick()
    }

    @Before
    fun starred() = runBlocking {
        waitFor { screen.viewModel.favorites.value != null }
        screen.viewModel.storage.insert(dog.toFavoriteItem())
        screen.viewModel.storage.insert(Translation("ru", "en", "кот", "cat").toFavoriteItem())
        // An empty query reloads the list unfiltered, so both inserted rows show.
        screen.viewModel.search("")
    }

    @Test
    fun starredTranslationsShowAndSearchLeavesTheMatch() {
        // кот comes before dog although it was inserted later.
        waitFor { titles() == listOf("кот", "dog") }
        // A rebound search row keeps one watcher
        list.adapter!!.notifyDataSetChanged()
        waitFor { !list.hasPendingAdapterUpdates() }
        // Counts only SearchTextWatcher instances; a rebind that added another would make this 2.
        assertEquals(1, shadowOf(list.getChildAt(0) as EditText).watchers.count { it is SearchTextWatcher })
        (list.getChildAt(0) as EditText).setText("соба")
        waitFor { titles() == listOf("dog") }
    }

    @Test
    fun openShowsItInTheTranslator() {
        choose("dog", R.id.layout_open)
        val entry = hosted.second.currentBackStackEntry!!
        assertEquals(R.id.translatorFragment, entry.destination.id)
        // The Translation itself is passed to the translator as the serializable argument
        // "translation".
        assertEquals(dog, entry.arguments!!.getSerializable("translation"))
    }

    @Test
    fun deleteRemovesTheRow() {
        choose("dog", R.id.layout_remove)
        waitFor { titles() == listOf("кот") }
    }

    @Test
    fun clearAfterConfirmationEmptiesTheListAndShowsTheEmptyView() {
        waitFor { titles().size == 2 }
        screen.binding!!.clearButton.performClick()
        (ShadowAlertDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { titles().isEmpty() }
        assertEquals(View.VISIBLE, screen.binding!!.emptyLayout.visibility)
        // With nothing left, the clear button hides while the empty layout shows.
        assertEquals(View.GONE, screen.binding!!.clearButton.visibility)
    }

    @Test
    fun learnShowsTheLockedDialogUnlessTheFullVersionIsSet() {
        // With learnEnabled false, the fab only shows the Full version dialog and starts no
        // activity. Once it is set, the same click starts LearnActivity.
        screen.binding!!.fab.performClick()
        assertEquals("Full version", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).title)
        assertNull(shadowOf(screen.requireActivity()).nextStartedActivity)
        screen.learnEnabled = true
        screen.binding!!.fab.performClick()
        assertEquals(LearnActivity::class.java.name, shadowOf(screen.requireActivity()).nextStartedActivity.component!!.className)
    }
}

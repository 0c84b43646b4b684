/*
 * Exercises the storage layer through the view models that sit over it: history, favorites,
 * learning cards and chat messages. Each test clears its own table first, so no test depends on
 * rows that another left behind. Suspending calls are driven with runBlocking. Calls that return a
 * Job launched in viewModelScope are run to completion with settle, which keeps pumping the main
 * looper until the job reports completion.
 */
import android.os.Looper
import app.mapper.toFavoriteItem
import app.messages.dialog.Message
import app.translate.LearnViewModel
import app.translate.FavoritesViewModel
import app.translate.HistoryViewModel
import app.translate.MessagesViewModel
import app.translate.clearTranslations
import app.translate.refreshTranslations
import app.translate.saveTranslation
import app.translate.searchTranslations
import kotlinx.coroutines.Job
import kotlinx.coroutines.runBlocking
import model.Translation
import model.WordItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The database through the view models over it. */
@RunWith(RobolectricTestRunner::class)
class StorageTest {
    /**
     * A getter, so each use fetches the application of the Robolectric environment that the
     * current test runs in.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** Runs a job launched in a viewModelScope (main thread) to its end. */
    private fun Job.settle() {
        // Robolectric's paused main looper only runs posted work when it is idled, so the job
        // cannot advance without these passes. The short sleep between passes lets work on other
        // threads, such as database dispatchers, finish.
        while (!isCompleted) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
    }

    @Test
    fun historySavesSearchesAndClears() = runBlocking {
        val vm = HistoryViewModel(app)
        vm.clearTranslations()
        val word = WordItem("ru", "en", "мир", "world", true)
        vm.saveTranslation(Translation("ru", "en", "привет мир", "hello world", listOf(word)))
        vm.saveTranslation(Translation("en", "ru", "cat", "кот"))
        // The list comes back newest first: "cat" was saved after the Russian phrase, so it leads.
        assertEquals(listOf("cat", "привет мир"), vm.translations.value!!.map { it.text1 })

        // The query matches inside the translated text. "lo wo" occurs in "hello world" but not in
        // "кот", so exactly one row remains, and its word list comes back equal to the one saved.
        vm.searchTranslations("lo wo")
        val found = vm.translations.value!!.single()
        assertEquals("hello world", found.text2)
        assertEquals(listOf(word), found.words)

        // After clearing, an empty query lists every row, and there are none.
        vm.clearTranslations()
        vm.searchTranslations("")
        assertTrue(vm.translations.value!!.isEmpty())
    }

    @Test
    fun favoriteAddedExistsAndIsRemoved() {
        val vm = FavoritesViewModel(app)
        val favorite = Translation("en", "ru", "dog", "собака").toFavoriteItem()
        runBlocking { vm.clearAll() }
        vm.addEntry(favorite).settle()
        // exists suspends, so this non-suspending test wraps it in runBlocking.
        runBlocking { assertTrue(vm.exists(favorite)) }
        assertEquals("собака", vm.favorites.value!!.single().text2)

        vm.removeEntry(favorite).settle()
        runBlocking { assertFalse(vm.exists(favorite)) }
        assertTrue(vm.favorites.value!!.isEmpty())
    }

    @Test
    fun learnDrawsCardsUnderRepetitionsAndScoresThem() {
        val favorites = FavoritesViewModel(app)
        runBlocking { favorites.clearAll() }
        for (text in listOf("one", "two", "three")) {
            favorites.addEntry(Translation("en", "ru", text, text.reversed()).toFavoriteItem()).settle()
        }
        val vm = LearnViewModel(app)
        val learned = favorites.favorites.value!!.first()
        // Gives the first favorite a progress of 3, which equals the threshold passed to getRandom
        // below.
        vm.updateScore(learned, 3).settle()
        runBlocking {
            assertEquals(3, vm.storage.getAll().single { it.id == learned.id }.progress)
            // With a threshold of 3 and a limit of 10, only the two cards whose progress is under
            // 3 are drawn. With a limit of 1, only one card is returned.
            val cards = vm.storage.getRandom(3, 10)
            assertEquals(2, cards.size)
            assertFalse(cards.any { it.id == learned.id })
            assertEquals(1, vm.storage.getRandom(3, 1).size)
        }
        // A new round starts over: all progress is reset before the cards are drawn.
        vm.refreshTranslations(3, 10).settle()
        // Three pages, not two: the card scored 3 is drawn again.
        assertEquals(3, vm.pages.value!!.size)
    }

    @Test
    fun messagesAreReadBackInOrder() = runBlocking {
        val vm = MessagesViewModel(app)
        vm.clearHistory()
        val first = Message("ru", "en", 0L, "привет", "", true, false, true, false)
        // insert returns the new row's id, and that id is reused below.
        val id = vm.insert(first)
        vm.insertItem(Message("en", "ru", 0L, "how are you", "", true, true, true, false))
        // Carrying the id from insert makes this write replace the first row rather than add a
        // third one.
        vm.insertItem(first.copy(id = id, translatedText = "hello", isLoadingTranslation = false))
        vm.loadItems()
        // The replaced row keeps its place ahead of the second message.
        assertEquals(listOf("привет", "how are you"), vm.items.map { it.original })
        // Read back, the stored message differs from the one written only in shouldScrollTo and
        // shouldPlayOriginalTts, which are both false.
        assertEquals(first.copy(id = id, translatedText = "hello", isLoadingTranslation = false,
            shouldScrollTo = false, shouldPlayOriginalTts = false), vm.items[0])

        // Deleting by the id from insert removes the merged row, and the other message stays.
        vm.delete(id)
        vm.loadItems()
        assertEquals(listOf("how are you"), vm.items.map { it.original })
    }
}

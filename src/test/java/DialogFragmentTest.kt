/*
 * Runs the Dialog screen end to end under Robolectric. Each test starts TranslationService, hosts
 * a fresh DialogFragment in a plain activity and enters text through the VoiceInputActivity round
 * trip. Results arrive asynchronously, so settle polls until the data matches. The checks compare
 * three views of the same conversation: viewModel.items, the bound MessageViewHolder rows read by
 * shown(), and the messagesDao rows read by stored().
 */
import android.app.AlertDialog
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import app.messages.dialog.DialogClickListener
import app.ui.list.CheckableViewHolder
import app.ui.list.MessageViewHolder
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast
import russian.english.translator.R
import russian.english.translator.database.AppDatabase
import russian.english.translator.ui.activity.VoiceInputActivity
import russian.english.translator.ui.fragment.DialogFragment
import russian.english.translator.ui.fragment.InputBottomSheetDialogFragment
import translation.service.TranslationService
import java.io.File
import java.time.Duration

/** The Dialog screen in a host activity, translating through the local service stand-in. */
@RunWith(RobolectricTestRunner::class)
class DialogFragmentTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var host: AppCompatActivity
    private lateinit var screen: DialogFragment

    @Before
    fun open() {
        TranslationService.start()
        // setup() takes the host through create, start and resume, so the fragment added below
        // attaches to a resumed activity.
        host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        screen = DialogFragment()
        // commitNow adds the fragment synchronously, so binding is usable as soon as open returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
    }

    /**
     * Treats any exception from done as false, such as a cast of a row that is not laid out yet.
     * Each round idles the paused main looper for 50 ms of simulated time and sleeps 10 ms of real
     * time, so background work can post back. After 30 s of wall time it fails.
     */
    private fun settle(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 30000
        while (!runCatching(done).getOrDefault(false)) {
            // runCatching around shown() keeps the failure message from throwing when rows are
            // missing.
            check(System.currentTimeMillis() < end) { "timed out: " + screen.viewModel.items + runCatching { shown() } }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The messages the list shows: original and translation. */
    private fun shown() = screen.viewModel.items.indices.map {
        // findViewHolderForAdapterPosition returns null for a position that is not laid out. The
        // cast then throws, and settle reads that as not done yet.
        val row = screen.binding!!.rvMessages.findViewHolderForAdapterPosition(it) as MessageViewHolder
        row.tvOriginal.text.toString() to row.tvTranslation.text.toString()
    }

    /**
     * Pairs match the shape of shown(), so stored() == shown() means the list and the database
     * agree in content and order.
     */
    private fun stored() = runBlocking { AppDatabase.getInstance(app).messagesDao.getAll() }.map { it.text1 to it.text2 }

    /** Types [text] on a side: its keyboard button opens VoiceInputActivity, whose result comes back. */
    private fun type(keyboard: View, text: String) {
        keyboard.performClick()
        // The click only records the intent in the shadow. Nothing runs until the test builds
        // VoiceInputActivity from that intent.
        val started = shadowOf(host).nextStartedActivityForResult
        val input = Robolectric.buildActivity(VoiceInputActivity::class.java, started.intent).setup().get()
        input.requireViewById<EditText>(R.id.etMessage).setText(text)
        input.requireViewById<View>(R.id.actionButton).performClick()
        // Returns the input activity's result code and data to the host as if it had finished.
        // This is what lets the screen receive the typed text.
        shadowOf(host).receiveResult(started.intent, shadowOf(input).resultCode, shadowOf(input).resultIntent)
    }

    @Test
    fun eachSideIsTranslatedItsWay() {
        type(screen.binding!!.btnKeyboardMy, "привет")
        // The original appears in items right after the result, before any translation arrives;
        // only the translation needs waiting for.
        assertEquals(listOf("привет"), screen.viewModel.items.map { it.original })
        assertEquals(View.GONE, screen.binding!!.layoutEmpty.visibility)
        settle { shown() == listOf("привет" to "hello") }

        type(screen.binding!!.btnKeyboardOther, "dog")
        settle { shown() == listOf("привет" to "hello", "dog" to "собака") }
        // The first message, entered with btnKeyboardMy, keeps isDirectionOriginalToLatin after
        // the other side is used.
        assertTrue(screen.viewModel.items[0].isDirectionOriginalToLatin)
    }

    @Test
    fun storedMessagesComeBackWhenTheScreenOpensAgain() {
        type(screen.binding!!.btnKeyboardMy, "привет")
        type(screen.binding!!.btnKeyboardOther, "dog")
        settle { stored() == listOf("привет" to "hello", "dog" to "собака") }
        // Each of the two messages has its own id.
        assertEquals(2, screen.viewModel.items.map { it.id }.distinct().size)

        // Hosts a new DialogFragment in a new activity; the stored messages must load into it.
        open()
        settle { shown() == listOf("привет" to "hello", "dog" to "собака") }
    }

    @Test
    fun aMessageIsEditedOrRemoved() {
        type(screen.binding!!.btnKeyboardMy, "привет")
        type(screen.binding!!.btnKeyboardMy, "мир")
        settle { shown() == listOf("привет" to "hello", "мир" to "world") }

        (screen.binding!!.rvMessages.findViewHolderForAdapterPosition(0) as MessageViewHolder).btnEditMessage.performClick()
        // Idling runs the click's posted work, so the bottom sheet exists and can be found by its
        // tag.
        shadowOf(Looper.getMainLooper()).idle()
        val sheet = screen.childFragmentManager.findFragmentByTag("InputBottomSheetDialogFragment") as InputBottomSheetDialogFragment
        sheet.binding.etMessage.setText("кот")
        sheet.binding.actionButton.performClick()
        // The edited message replaces position 0 in place, is translated again, and the database
        // follows the list.
        settle { shown() == listOf("кот" to "cat", "мир" to "world") && stored() == shown() }

        (screen.binding!!.rvMessages.findViewHolderForAdapterPosition(1) as MessageViewHolder).btnDeleteMessage.performClick()
        settle { shown() == listOf("кот" to "cat") && stored() == shown() }
    }

    @Test
    fun clearEmptiesTheConversation() {
        type(screen.binding!!.btnKeyboardMy, "привет")
        settle { stored() == listOf("привет" to "hello") }

        screen.binding!!.btnClearDialog.performClick()
        // Only the positive button of the confirmation clears.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        settle { stored().isEmpty() }
        assertTrue(screen.viewModel.items.isEmpty())
        assertEquals(View.VISIBLE, screen.binding!!.layoutEmpty.visibility)
    }

    @Test
    fun anEmptyTextSendsNothing() {
        // Whitespace-only text adds no item, and the empty layout stays visible.
        type(screen.binding!!.btnKeyboardMy, "  ")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(screen.viewModel.items.isEmpty())
        assertEquals(View.VISIBLE, screen.binding!!.layoutEmpty.visibility)
    }

    @Test
    fun withoutRecognizerOrStoreTheMicSaysSo() {
        // With checkActivities(true), starting an intent that nothing resolves throws
        // ActivityNotFoundException. The mic listener must answer with the speech_not_supported
        // toast.
        shadowOf(app).checkActivities(true)
        DialogClickListener(screen, true, 1).onClick(screen.binding!!.btnMyMic)
        assertEquals(app.getString(R.string.speech_not_supported), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun withAutoPlayOnAMessageIsSpoken() {
        type(screen.binding!!.btnKeyboardMy, "привет")
        settle { shown().size == 1 }
        (screen.binding!!.rvMessages.findViewHolderForAdapterPosition(1) as CheckableViewHolder).checkBox.performClick()
        assertTrue(screen.spHelper.isAutoPlayEnabled())

        type(screen.binding!!.btnKeyboardOther, "dog")
        // The new message's audio is written to speech.mp3 in the cache dir; the wait ends once
        // that file has content.
        settle { File(app.cacheDir, "speech.mp3").length() > 0 }
    }
}

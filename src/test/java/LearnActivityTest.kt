/*
 * Tests the Learn card screen. start() resets the favorites table to three items, opens Favorites
 * with learnEnabled set, and builds LearnActivity from the intent its fab starts. Cards are
 * stacked in cardContainer, with the top card as the last child. touch() synthesizes gestures on a
 * card, and progress() reads the stored progress back from favoritesDao. Ad tests make loads fail
 * through the failLoads flags, and reset() clears both after every test so the setting does not
 * carry into the next one.
 */
import russian.english.translator.waitFor
import russian.english.translator.host
import russian.english.translator.ui.fragment.FavoritesFragment
import android.app.AlertDialog
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import app.messages.dialog.LearnLanguagesDialogFragment
import com.google.android.gms.ads.AdRequest
import entities.FavoriteItem
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import russian.english.translator.R
import russian.english.translator.database.AppDatabase
import russian.english.translator.ui.activity.LearnActivity
import translate.TranslateClient
import translation.service.TranslationService

/** Learn, opened from Favorites behind the full-version check (learnEnabled, set by the test). */
@RunWith(RobolectricTestRunner::class)
class LearnActivityTest {
    private val dao get() = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).favoritesDao

    @After
    fun reset() {
        AdRequest.failLoads = false
        com.yandex.mobile.ads.common.AdRequest.failLoads = false
    }

    /**
     * single throws unless exactly one row has that id.
     */
    private fun progress(id: Long) = runBlocking { dao.getAll() }.single { it.id == id }.progress

    /** Opens Learn from Favorites, with the full version set by the test itself. */
    private fun start(): LearnActivity {
        runBlocking {
            dao.deleteAll()
            // Each word's second text is the same word reversed, so the two sides of a card
            // differ.
            for (word in listOf("one", "two", "three")) dao.insert(FavoriteItem(0, "en", "ru", word, word.reversed()))
        }
        val favorites = host(FavoritesFragment()).first
        favorites.learnEnabled = true
        favorites.binding!!.fab.performClick()
        // Taking the intent the fab started means LearnActivity gets the same extras Favorites
        // sends.
        val intent = shadowOf(favorites.requireActivity()).nextStartedActivity
        val activity = Robolectric.buildActivity(LearnActivity::class.java, intent).setup().get()
        // Cards are added after setup, so this waits for the first one.
        waitFor { activity.binding.cardContainer.childCount > 0 }
        return activity
    }

    /**
     * Later children draw above earlier ones, so the last child is the card on top.
     */
    private fun LearnActivity.top() = binding.cardContainer.getChildAt(binding.cardContainer.childCount - 1)

    private fun View.text() = requireViewById<TextView>(R.id.cardText).text.toString()

    /** A touch on [card] going down at the first x, through the others, up at the last. */
    private fun touch(card: View, vararg xs: Float) {
        // Every event shares one down time. Event i comes 50 ms after it, at the given x and a
        // fixed y of 100. Two equal xs make a tap; 100, 200, 300, 300 drags right by 200 and lifts
        // at the end.
        val time = SystemClock.uptimeMillis()
        xs.forEachIndexed { i, x ->
            val action = when (i) {
                0 -> MotionEvent.ACTION_DOWN
                xs.lastIndex -> MotionEvent.ACTION_UP
                else -> MotionEvent.ACTION_MOVE
            }
            card.dispatchTouchEvent(MotionEvent.obtain(time, time + 50L * i, action, x, 100f, 0))
        }
    }

    @Test
    fun showsTheFirstCardOverTheNext() {
        val activity = start()
        // Three favorites exist, but only two cards are stacked: the current card on top and the
        // next one beneath it.
        assertEquals(2, activity.binding.cardContainer.childCount)
        assertEquals(activity.favorites[0].text1, activity.top().text())
        assertEquals(activity.favorites[1].text1, activity.binding.cardContainer.getChildAt(0).text())
        assertEquals(View.GONE, activity.binding.emptyText.visibility)
    }

    @Test
    fun tapFlipsTheCardToTheOtherSide() {
        val activity = start()
        val card = activity.top()
        touch(card, 100f, 100f)
        // The flip animates, so this waits for the second text and for rotationY back at 0. The
        // tag then reads false.
        waitFor { card.text() == activity.favorites[0].text2 && card.rotationY == 0f }
        assertEquals(false, card.tag)
    }

    @Test
    fun swipeRightRaisesStoredProgressAndShowsTheNext() {
        val activity = start()
        val first = activity.favorites[0]
        touch(activity.top(), 100f, 200f, 300f, 300f)
        // A right swipe raises the first item's stored progress from 0 to 1 and moves currentIndex
        // to 1.
        waitFor { progress(first.id) == 1 }
        assertEquals(1, activity.viewModel.currentIndex)
        assertEquals(activity.favorites[1].text1, activity.top().text())
    }

    @Test
    fun swipeLeftNeverStoresProgressBelowZero() {
        val activity = start()
        val first = activity.favorites[0]
        // The round started at 0; a stored 5 shows when the swipe's own write lands.
        runBlocking { dao.updateProgress(5, first.id) }
        touch(activity.top(), 300f, 200f, 100f, 100f)
        // Waiting for any change from 5 catches the swipe's own write. A left swipe from the
        // round's 0 is stored as 0, not -1.
        waitFor { progress(first.id) != 5 }
        assertEquals(0, progress(first.id))
        assertEquals(activity.favorites[1].text1, activity.top().text())
    }

    @Test
    fun speakPlaysTheSideShown() {
        // Started before the activity so speech audio can be fetched.
        TranslationService.start()
        val activity = start()
        val card = activity.top()
        touch(card, 100f, 100f)
        // The card shows its second side once the tag is false and the flip has finished.
        waitFor { card.tag == false && card.rotationY == 0f }
        val audio = File(activity.cacheDir, "speech.mp3")
        // Deleting first means that exists() proves a fresh write.
        audio.delete()
        card.requireViewById<View>(R.id.cardSpeak).performClick()
        waitFor { audio.exists() }
        val item = activity.favorites[0]
        // The file must hold exactly the bytes fetched for the second language and text, the side
        // shown after the flip.
        assertArrayEquals(TranslateClient.fetchBytes(item.langCode2, item.text2), audio.readBytes())
    }

    @Test
    fun fabShowsTheFavoritesLanguagesAndPicksOne() {
        val activity = start()
        waitFor { activity.binding.fab.visibility == View.VISIBLE }
        activity.binding.fab.performClick()
        var dialog: LearnLanguagesDialogFragment? = null
        // The languages dialog is a fragment shown asynchronously; the loop keeps the instance it
        // finds until its dialog is showing.
        waitFor {
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<LearnLanguagesDialogFragment>().firstOrNull()
            dialog?.dialog?.isShowing == true
        }
        val codes = dialog!!.requireArguments().getStringArrayList("languages")!!
        // All three favorites share en and ru, so each code appears once.
        assertEquals(listOf("en", "ru"), codes.sorted())
        val list = (dialog!!.dialog as AlertDialog).listView
        assertEquals(2, list.adapter.count)
        shadowOf(list).performItemClick(1)
        // Clicking item 1 stores codes[1] as pendingCardLanguageCode.
        assertEquals(codes[1], dialog!!.pendingCardLanguageCode)
    }

    /** Back shows the ad's placeholder; the activity finishes once it is closed. */
    private fun backFinishesAfterTheAd(activity: LearnActivity) {
        activity.onBackPressedDispatcher.onBackPressed()
        // Back does not finish while the ad's dialog is up. Dismissing it and idling runs the
        // close handling that finishes the activity.
        assertFalse(activity.isFinishing)
        ShadowAlertDialog.getLatestAlertDialog().dismiss()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backShowsAdMobInterstitialThenFinishes() {
        val activity = start()
        waitFor { activity.adsManager.adMobManager.interstitialAd != null }
        backFinishesAfterTheAd(activity)
        // After being shown, the AdMob interstitial is dropped.
        assertNull(activity.adsManager.adMobManager.interstitialAd)
    }

    @Test
    fun backShowsYandexInterstitialWhenAdMobFailed() {
        AdRequest.failLoads = true
        val activity = start()
        // With AdMob failing, the Yandex interstitial must become ready instead.
        waitFor { activity.adsManager.yandexAdsController.interstitialReady }
        backFinishesAfterTheAd(activity)
    }

    @Test
    fun backFinishesAtOnceWithoutAd() {
        AdRequest.failLoads = true
        com.yandex.mobile.ads.common.AdRequest.failLoads = true
        val activity = start()
        // With both networks failing, back finishes at once and no ad dialog is ever shown.
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
    }
}

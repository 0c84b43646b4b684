package russian.english.translator.ui.activity

import android.graphics.Color
import android.os.Bundle
import android.view.GestureDetector
import android.view.View
import android.view.ViewConfiguration
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.ads.AdsManager
import app.helper.TextToSpeechManager
import app.language.LanguageList
import app.learn.CardGestureListener
import app.learn.CardRemovalTask
import app.learn.ExitBackCallback
import app.learn.LearnViewModelProvider
import app.learn.SwipeCardTouchListener
import app.learn.loadLanguages
import app.learn.updateFabVisibility
import app.translate.LearnViewModel
import app.translate.ViewModelFactory
import databinding.ActivityLearnBinding
import entities.FavoriteItem
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.launch
import russian.english.translator.R
import russian.english.translator.ui.other.AdaptiveMaterialCardView
import app.prefs.PrefsStore

/** Flash cards from the favorites: tap to flip, swipe right when known, left to repeat. */
class LearnActivity : AppCompatActivity() {

    lateinit var binding: ActivityLearnBinding
    val viewModel: LearnViewModel by viewModels { ViewModelFactory(LearnViewModelProvider(this, 1)) }

    /** The cards of the round; the one at viewModel.currentIndex is on top. */
    var favorites: List<FavoriteItem> = emptyList()
    var isSwiping = false
    var isAnimating = false
    lateinit var adsManager: AdsManager
    lateinit var spHelper: PrefsStore

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityLearnBinding.inflate(layoutInflater)
        setContentView(binding.root)
        spHelper = PrefsStore.getInstance(this)
        // No banner here (mask 2): only the interstitial shown on the way out is loaded.
        adsManager = AdsManager(this, null, 2)
        onBackPressedDispatcher.addCallback(this, ExitBackCallback(this))

        // Runs in the activity's scope, so it is cancelled when the activity is destroyed.
        binding.fab.setOnClickListener { lifecycleScope.launch { loadLanguages(this@LearnActivity) } }
        lifecycleScope.launch { updateFabVisibility(this@LearnActivity) }
        // A new round starts only with a new view model; a recreated screen keeps its cards.
        if (viewModel.pages.value == null) LearnViewModelProvider(this, 0)() else loadCards()
    }

    override fun onDestroy() {
        // Stops speech on leaving, so no card is still read after the screen is gone.
        TextToSpeechManager.getInstance(this).stop()
        adsManager.onDestroy()
        super.onDestroy()
    }

    /** Shows the cards of the round as the view model delivers them. */
    fun loadCards() {
        // Each delivery replaces the cards and redraws from currentIndex. The observer follows
        // this activity's lifecycle.
        viewModel.pages.observe(this) { cards ->
            favorites = cards
            showCurrentCard()
        }
    }

    fun showCurrentCard() {
        val container = binding.cardContainer
        // At most two cards exist at a time: the current one and the one under it.
        container.removeAllViews()
        val index = viewModel.currentIndex
        // The next card is added first so that it lies under the current one.
        if (index + 1 < favorites.size) container.addView(createCard(favorites[index + 1]))
        // Past the end no card is added and the empty text shows. With 3 cards and index 3, only
        // the empty text is visible.
        if (index < favorites.size) container.addView(createCard(favorites[index]))
        binding.emptyText.visibility = if (index < favorites.size) View.GONE else View.VISIBLE
    }

    private fun createCard(item: FavoriteItem): View {
        // Inflated without attaching, because showCurrentCard adds it in the wanted order.
        val card = layoutInflater.inflate(R.layout.item_learn_card, binding.cardContainer, false) as AdaptiveMaterialCardView
        val hintLayout = card.requireViewById<LinearLayout>(R.id.swipeHintLayout)
        val speak = card.requireViewById<ImageButton>(R.id.cardSpeak)
        setCardText(card.requireViewById(R.id.cardText), item.text1)
        card.requireViewById<ImageView>(R.id.cardIcon).setImageResource(R.drawable.ic_common)
        // Visibility depends only on the first language. The button stays hidden even when only
        // the second language supports speech.
        speak.visibility = if (LanguageList.getLanguage(this, item.langCode1).isTextToSpeechSupported) View.VISIBLE else View.GONE
        speak.setOnClickListener {
            // The tag follows the side shown (CardFlipListener); unset is the first side.
            val first = speak.tag as? Boolean ?: true
            TextToSpeechManager.getInstance(this).speak(
                if (first) item.text1 else item.text2,
                if (first) item.langCode1 else item.langCode2
            )
        }
        val detector = GestureDetector(this, CardGestureListener(this, card, hintLayout, item))
        // Each card gets its own pair of float holders, so no drag state is shared between cards.
        card.setOnTouchListener(SwipeCardTouchListener(
            this,
            Ref.FloatRef(),
            Ref.FloatRef(),
            hintLayout,
            detector,
            ViewConfiguration.get(this).scaledTouchSlop.toFloat(),
            resources.displayMetrics.widthPixels.toFloat(),
            card.requireViewById(R.id.swipeHint)
        ))
        return card
    }

    fun setCardText(textView: TextView, text: String) {
        // Cards use 1.5 times the text size from the settings. A size of 18 sp gives 27 sp.
        textView.textSize = spHelper.getTextSize() * 1.5f
        textView.text = text
    }

    /** Throws the card off to the side; CardRemovalTask then scores it and shows the next one. */
    fun onCardSwiped(view: View, layout: LinearLayout, right: Boolean) {
        // A long drag released fast is also taken for a fling: one swipe is handled once.
        if (isSwiping) return
        isSwiping = true
        val direction = if (right) 1f else -1f
        view.animate()
            .translationX(direction * resources.displayMetrics.widthPixels * 1.5f)
            .rotation(direction * 30f)
            .setDuration(250)
            .withEndAction(CardRemovalTask(layout, this, right))
            .start()
    }

    /** Right means known, left means repeat; the hint grows clearer up to half a card width. */
    fun updateSwipeHint(layout: LinearLayout, hint: TextView, dX: Float, width: Float) {
        // A dX of exactly 0 counts as repeat.
        hint.setText(if (dX > 0) R.string.learn_hint_know else R.string.learn_hint_repeat)
        hint.setTextColor(if (dX > 0) Color.rgb(67, 160, 71) else Color.rgb(229, 57, 53))
        // With width 1000 and dX 250 the alpha is 0.5. From a dX of 500 on it stays 1.
        layout.alpha = min(1f, abs(dX) / (width / 2))
    }
}

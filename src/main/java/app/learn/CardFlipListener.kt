/*
 * Finishes a card flip when its animator ends. The card shows the other side of a favorite word,
 * with the matching icon and speech-button visibility, and is left edge-on at -90 degrees. Which
 * side is showing is kept as a Boolean in the card's tag and copied to the button's tag.
 */
package app.learn

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import entities.FavoriteItem
import app.language.LanguageList
import russian.english.translator.R
import russian.english.translator.ui.activity.LearnActivity
import russian.english.translator.ui.other.AdaptiveMaterialCardView

class CardFlipListener(
    private val activity: LearnActivity,
    private val card: AdaptiveMaterialCardView,
    private val textView: TextView,
    private val imageView: ImageView,
    private val button: ImageButton,
    private val word: FavoriteItem,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // A card with no tag counts as showing the first side, so its first flip goes to text2.
        val isShowingFirst = card.tag as? Boolean ?: true

        if (isShowingFirst)
            // The speech button follows the side about to be shown: langCode2 when flipping to
            // text2, and langCode1 when flipping back to text1.
            if (LanguageList.getLanguage(activity, word.langCode2).isTextToSpeechSupported)
                button.visibility = View.VISIBLE
            else
                button.visibility = View.GONE
        else
            if (LanguageList.getLanguage(activity, word.langCode1).isTextToSpeechSupported)
                button.visibility = View.VISIBLE
            else
                button.visibility = View.GONE

        if (isShowingFirst) {
            imageView.setImageResource(R.drawable.ic_settings)
            activity.setCardText(textView, word.text2)
        } else {
            imageView.setImageResource(R.drawable.ic_common)
            activity.setCardText(textView, word.text1)
        }

        card.rotationY = -90f
        // Toggling the tags records the new side, and the next flip reads it back from the card's
        // tag.
        card.tag = !isShowingFirst
        button.tag = !isShowingFirst
    }
}

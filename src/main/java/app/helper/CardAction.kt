package app.helper

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import app.learn.CardFlipListener
import entities.FavoriteItem
import russian.english.translator.R
import russian.english.translator.ui.activity.LearnActivity
import russian.english.translator.ui.other.AdaptiveMaterialCardView

/** A card action posted by the learn screen; kind 2 flips [card] to its other side. */
class CardAction(
    private val card: AdaptiveMaterialCardView,
    private val activity: LearnActivity,
    private val item: FavoriteItem,
    private val kind: Int,
) : Runnable {
    override fun run() {
        when (kind) {
            2 -> {
                // Turns the card edge-on, lets CardFlipListener swap the side, then turns the
                // new side into view from -90 degrees.
                val away = ObjectAnimator.ofFloat(card, View.ROTATION_Y, 0f, 90f).setDuration(150)
                // The listener gets the card's text, icon and speak views; requireViewById throws
                // if any is missing from the layout.
                away.addListener(CardFlipListener(
                    activity,
                    card,
                    card.requireViewById(R.id.cardText),
                    card.requireViewById(R.id.cardIcon),
                    card.requireViewById(R.id.cardSpeak),
                    item
                ))
                // Each half takes 150 ms, so a whole flip takes 300 ms.
                val back = ObjectAnimator.ofFloat(card, View.ROTATION_Y, -90f, 0f).setDuration(150)
                // playSequentially starts back only after away ends, so the side swap happens
                // while the card is edge-on.
                AnimatorSet().apply { playSequentially(away, back) }.start()
            }
        }
    }
}

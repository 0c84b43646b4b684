/*
 * Dispatches on an integer action code, casting target and argument to the types that code expects
 * before performing one UI, ads, activity or executor step. Several codes update the UI: one hides
 * a progress bar and resets a play icon, one shows a text-to-speech unavailable dialog, and one
 * raises the soft keyboard. Code 7 and the fallback both run a Runnable and release an
 * ExecutorTask in finally, with the roles of target and argument swapped between them. Pairing a
 * code with the wrong types throws ClassCastException at the cast.
 */
package app.dispatch2

import app.ads.AdsManager
import app.callback.Callback
import app.dispatch3.DialogBuilder
import app.helper.TextToSpeechManager
import activity.BackInvokerObserver
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedDispatcher
import coroutine.core.CoroutineCore
import coroutine.task.CoroutineTask
import db.cache.ExecutorTask

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ProgressBar

import androidx.core.content.res.ResourcesCompat

import com.google.android.material.floatingactionbutton.FloatingActionButton

import io.appmetrica.analytics.impl.Dg
import io.appmetrica.analytics.impl.G0_2
import io.appmetrica.analytics.impl.U_2
import io.appmetrica.analytics.impl.Wb
import io.appmetrica.analytics.impl.sg
import io.appmetrica.analytics.impl.tg
import io.appmetrica.analytics.plugins.PluginErrorDetails

import russian.english.translator.R

/**
 * Runs one of several posted actions, selected by [action], on [target] and [argument].
 */
class TaskRunner(
    val target: Any?,
    val action: Int,
    val argument: Any?
) : Runnable {

    override fun run() {
        when (action) {
            0 -> (target as ResourcesCompat.FontCallback).onFontRetrieved(argument as Typeface)

            1 -> {
                val progressBar = (target as ProgressBar)
                // GONE removes the progress bar from layout rather than just hiding it.
                progressBar.visibility = View.GONE
                // Only FloatingActionButton and ImageButton get the play icon; any other view
                // keeps its image, and only the progress bar changes.
                val button = (argument as View)
                if (button is FloatingActionButton) {
                    button.setImageResource(R.drawable.ic_play)
                    return
                } else if (button is ImageButton) {
                    button.setImageResource(R.drawable.ic_play)
                    return
                } else {
                    return
                }
            }

            2 -> {
                val context = (target as Context)
                val builder = DialogBuilder(context)
                // The builder fields are filled before show() is called, so every field set here is
                // in place when it runs.
                builder.title = context.getString(R.string.tts_unavailable_title)
                builder.message = context.getString(R.string.tts_unavailable_message)
                builder.icon = context.getDrawable(R.drawable.ic_sound_off)!!
                builder.positiveText = context.getString(R.string.tts_unavailable_positive)
                // The positive button runs Callback code 4 with this context, while the negative
                // button gets no callback.
                builder.onPositive = Callback(4, context)
                builder.negativeText = context.getString(R.string.cancel)
                builder.onNegative = null
                // The shown flag is set only after show returns, so an exception from show leaves
                // it unchanged.
                builder.show()
                (argument as TextToSpeechManager).unavailableDialogShown = true
            }

            3 -> {
                val context = (target as Context)
                val view = (argument as View)
                // Any exception from the service lookup or the request is logged under
                // KeyboardHelper and swallowed, so a keyboard failure never escapes run.
                try {
                    val manager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                    // The as? cast turns both a null service and a service of another type into a
                    // silent skip.
                    if (manager != null) {
                        // SHOW_IMPLICIT: a request that is not an explicit user action.
                        manager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
                    }
                } catch (e: Exception) {
                    Log.e("KeyboardHelper", "Error showing keyboard", e)
                }
            }

            4 -> {
                val adsManager = (target as AdsManager)
                // Falls back only when the banner flag is set and AdMob has not loaded.
                // loadingScheduled is set even with a null container, in which case no banner load
                // starts.
                if (adsManager.bannerLoaded && !adsManager.adMobManager.loaded) {
                    Log.d("AdsManager", "AdMob timeout reached, starting Yandex ad loading")
                    adsManager.loadingScheduled = true
                    val container = (argument as ViewGroup?)
                    val yandexAds = adsManager.yandexAdsController
                    if (container != null) {
                        yandexAds.loadBanner()
                    }
                }
            }

            // Registers the back invoker for the dispatcher on the owning component
            5 -> BackInvokerObserver.addObserverForBackInvoker(target as ComponentActivity, argument as OnBackPressedDispatcher)

            6 -> (target as CoroutineCore).dispatch(argument as CoroutineTask)

            7 -> {
                val task = (argument as Runnable)
                val executor = (target as ExecutorTask)
                // The executor is released whether the task returns or throws; an exception still
                // propagates after the release.
                try {
                    task.run()
                    return
                } finally {
                    executor.release()
                }
            }

            // Codes 8 to 11 pass target and argument, cast as shown, straight to static helpers of
            // the named classes.
            8 -> G0_2.a(target as G0_2, argument as PluginErrorDetails)

            9 -> Wb.a(target as Wb, argument as U_2)

            10 -> sg.a(target as tg, argument as Dg)

            11 -> tg.b(target as Dg, argument as Throwable)

            else -> {
                // This is the fallback for any other code: target is the task and argument is the
                // executor, the reverse of code 7.
                val task = (target as Runnable)
                val executor = (argument as ExecutorTask)
                try {
                    task.run()
                } finally {
                    executor.release()
                }
            }
        }
    }
}

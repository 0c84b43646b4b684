/*
 * Maps an integer code to one of many small jobs, so that a single Runnable class can carry any of
 * them. run casts target to the type the code expects and passes it to one of the top-level
 * functions below. The pairing of code and target is fixed when the runnable is built but is
 * checked only when it runs. The functions share no state with one another and work only through
 * their target. Several of them use a flag or clear a field so that running them again does less.
 */
package app.ui

import common.TaskRunnable
import common.ErrorDialog

import recycler.EmptyStateHolder

import compat.RecreateHelper
import compat.ActivityCallbacks

import typefaces.TypefaceLoader

import emoji.FontRequestMetadataLoader

import android.app.Activity
import android.graphics.Typeface
import android.os.Build
import android.os.Trace
import android.view.View
import android.view.inputmethod.InputMethodManager

import androidx.lifecycle.L
import androidx.lifecycle.Lifecycle

import app.dispatch3.DialogBuilder
import androidx.emoji2.text.MetadataRepo
import com.google.android.material.textfield.TextInputLayout
import com.monetization.ads.mediation.banner.d_2

import savedstate.BundleHolder

import io.appmetrica.analytics.impl.j2_2
import io.appmetrica.analytics.impl.p1_2
import io.appmetrica.analytics.impl.t0_2

import measure.MeasuredLayout

import support.FontFileUtils
import androidx.core.os.TraceCompat
import androidx.core.provider.FontsContractCompat

import prefs.ErrorDialogAction

import transition.DeferredRunnable
import transition.TransitionHelper

import dropdown.DropdownHelper
import dropdown.DropdownField

import div.DivViewState

import release.ViewReleaser

import visibility.VisibilityTracker

import tracking.VisibilityListener

import errors.Errors

import updates.Updater

import russian.english.translator.R

// Runs one of several small tasks, selected by [type], on [target].
class DispatchRunnable(
    val type: Int,
    val target: Any
) : Runnable {

    /**
     * Wraps a bare lambda with code 7, so run simply invokes it and ignores its return value.
     */
    constructor(thunk: () -> Any?) : this(7, thunk)

    /**
     * Each type value picks one branch, and target must be of the type that branch casts to or run
     * throws ClassCastException. Any value not listed, negative ones included, is treated as an
     * Updater.
     */
    override fun run() {
        // Codes 3 and 13 have no branch, so they also reach the Updater case.
        when (type) {
            1 -> updateEmptyView(target as EmptyStateHolder)
            2 -> recreateActivity(target as Activity)
            4 -> showKeyboard(target as View)
            5 -> loadEmojiFont(target as FontRequestMetadataLoader)
            6 -> showErrorDialog(target as ErrorDialog)
            7 -> invokeThunk(target as () -> Any?)
            8 -> dispatchPauseAndStop(target as L)
            9 -> runPending(target as DeferredRunnable)
            10 -> finishTransition(target as TransitionHelper)
            11 -> updateTimePicker(target as com.google.android.material.timepicker.e_2)
            12 -> handleBanner(target as d_2)
            14 -> restoreViewState(target as BundleHolder)
            15 -> expandDropdown(target as DropdownHelper)
            16 -> syncDropdownState(target as DropdownField)
            17 -> relayoutEditText(target as TextInputLayout)
            18 -> runImplTask(target as io.appmetrica.analytics.impl.e_2)
            19 -> runImplStaticTask(target as j2_2)
            20 -> runImplArrayTask(target as Array<Any>)
            21 -> runImplInstanceTask(target as p1_2)
            22 -> runImplStateTask(target as t0_2)
            23 -> requestMeasuredLayout(target as MeasuredLayout)
            24 -> releaseChildren(target as DivViewState)
            25 -> notifyVisibilityListeners(target as VisibilityTracker)
            else -> applyPendingUpdate(target as Updater)
        }
    }
}

internal fun updateEmptyView(holder: EmptyStateHolder) {
    // Shows the empty view only when the item count is zero; for example, 0 items gives VISIBLE
    // and 3 gives GONE, which also frees its layout space.
    holder.emptyView.visibility = if (holder.adapter.itemCount == 0) View.VISIBLE else View.GONE
}

internal fun recreateActivity(activity: Activity) {
    // An activity that is already finishing is left alone; on P and later a plain recreate is
    // used.
    if (!activity.isFinishing) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            activity.recreate()
        } else {
            // On API 26 and 27 the relaunch goes through relaunchMethod on the main-thread object;
            // other pre-P levels call recreate wrapped by the same callbacks and posted tasks.
            val shouldUseDirect = Build.VERSION.SDK_INT == Build.VERSION_CODES.O ||
                Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1
            val relaunchMethod = RecreateHelper.relaunchMethod

            // The reflective path needs relaunchMethod only on 26 and 27, and at least one stop
            // method at any level; for example, API 27 with no relaunchMethod goes straight to the
            // plain recreate at the end.
            if ((!shouldUseDirect || relaunchMethod != null) &&
                (RecreateHelper.stopMethod != null || RecreateHelper.legacyStopMethod != null)) {
                try {
                    // Both values are read from the activity by reflection; a null token skips
                    // reading mainThread, and if either is null the code falls through to the
                    // plain recreate.
                    val token = RecreateHelper.tokenField.get(activity)
                    val mainThread = if (token != null) RecreateHelper.mainThreadField.get(activity) else null
                    if (token != null && mainThread != null) {
                        val application = activity.application
                        val callbacks = ActivityCallbacks(activity)
                        // The callbacks are registered before anything is posted, so they are in
                        // place for lifecycle events during the recreate.
                        application.registerActivityLifecycleCallbacks(callbacks)

                        val handler = RecreateHelper.mainHandler
                        // The task is queued rather than run here, so it executes on a later pass
                        // of the handler's looper.
                        handler.post(TaskRunnable(callbacks, token, 9, false))
                        try {
                            if (shouldUseDirect) {
                                relaunchMethod.invoke(mainThread, token, null, null, 0, false, null, null, false, false)
                            } else {
                                activity.recreate()
                            }
                        } finally {
                            // Posted in finally so that this second task, given the application
                            // and callbacks, is queued even when the relaunch throws; that
                            // exception is then caught below and the plain recreate still runs.
                            handler.post(TaskRunnable(application, callbacks, 10, false))
                        }
                        // Returning here skips the fallback, so a successful reflective path
                        // recreates only once.
                        return
                    }
                } catch (throwable: Throwable) {
                    // falls back to a plain recreate below
                }
            }
            activity.recreate()
        }
    }
}

internal fun showKeyboard(view: View) {
    // The !! throws NullPointerException if the service cannot be obtained.
    val inputMethodManager = view.context.getSystemService(InputMethodManager::class.java)!!
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

internal fun loadEmojiFont(loader: FontRequestMetadataLoader) {
    // Returns at once when no callback is set, so no fetch is made.
    synchronized(loader.lock) { loader.callback ?: return }

    var throwable: Throwable? = null
    try {
        val result = loader.fetchFontInfo()
        // only waits until the lock is free
        if (result.resultCode == FontsContractCompat.Columns.RESULT_CODE_FONT_UNAVAILABLE) synchronized(loader.lock) {}
        // Only RESULT_CODE_OK builds the repo; every other code, including the unavailable one
        // after the wait, is thrown and reported through onFailed.
        if (result.resultCode == FontsContractCompat.Columns.RESULT_CODE_OK) {
            val metadataRepo: MetadataRepo
            try {
                // Sections close in reverse order of opening: the inner finally ends the font-info
                // section, the next finally ends the repo section, and the outer finally ends
                // buildTypeface, even when a step throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface")
                TraceCompat.beginSection("TypefaceCompat.createFromFontInfo")
                val typeface = try {
                    TypefaceLoader.impl.createFromFontInfo(loader.context, arrayOf(result), Typeface.NORMAL)
                } finally {
                    Trace.endSection()
                }
                val buffer = FontFileUtils.mmap(loader.context, result.uri)
                // A null buffer or typeface becomes an exception, so it reaches onFailed like any
                // other failure.
                if (buffer == null || typeface == null) throw RuntimeException("Unable to open file.")
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create")
                    metadataRepo = MetadataRepo.create(typeface, buffer)
                } finally {
                    Trace.endSection()
                }
            } finally {
                Trace.endSection()
            }

            // The callback is read again under the lock because it can differ from the one checked
            // at the start; if it is null, the result is dropped.
            synchronized(loader.lock) {
                val callback = loader.callback
                if (callback != null) callback.onLoaded(metadataRepo)
            }
            // An exception from onLoaded or cleanUp is still inside the try, so it is caught, and
            // onFailed and cleanUp then run as well.
            loader.cleanUp()
            return
        } else {
            throw RuntimeException("fetchFonts result is not OK. (${result.resultCode})")
        }
    } catch (t: Throwable) {
        throwable = t
    }

    synchronized(loader.lock) {
        val callback = loader.callback
        if (callback != null) callback.onFailed(throwable)
    }
    loader.cleanUp()
}

internal fun showErrorDialog(errorDialog: ErrorDialog) {
    // The shown flag keeps a second run from opening another dialog; it is set even when the
    // dialog was already shown.
    if (!errorDialog.shown) {
        val activity = errorDialog.activity
        val builder = DialogBuilder(activity)
        builder.title = activity.getString(R.string.error)
        builder.message = activity.getString(R.string.error_have_ocurred)
        // The !! throws if the drawable cannot be loaded, before any dialog appears.
        builder.icon = activity.getDrawable(R.drawable.all_error_vector)!!
        builder.positiveText = activity.getString(R.string.send_feedback)
        // The two actions share the ErrorDialog and differ only by their code: 2 for the positive
        // button and 3 for the negative one.
        builder.onPositive = ErrorDialogAction(errorDialog, 2)
        builder.negativeText = activity.getString(R.string.quit)
        builder.onNegative = ErrorDialogAction(errorDialog, 3)
        builder.show()
    }
    errorDialog.shown = true
}

internal fun invokeThunk(thunk: () -> Any?) {
    thunk.invoke()
}

internal fun dispatchPauseAndStop(tracker: L) {
    // ON_PAUSE is sent only when c is zero, and sending it sets d; ON_STOP then needs b to be zero
    // and d to be set, so with c nonzero and d still false neither event is sent.
    if (tracker.c == 0) {
        tracker.d = true
        tracker.g.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    }
    if (tracker.b == 0 && tracker.d) {
        tracker.g.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        tracker.e = true
    }
}

internal fun runPending(deferredRunnable: DeferredRunnable) {
    val pending = deferredRunnable.pending
    if (pending != null) {
        pending.run()
        // pending is cleared only after run returns, so a task that throws stays pending, and any
        // task assigned during run is discarded.
        deferredRunnable.pending = null
    }
}

internal fun finishTransition(helper: TransitionHelper) {
    TransitionHelper.finish(helper)
}

internal fun updateTimePicker(delegate: com.google.android.material.timepicker.e_2) {
    delegate.m()
}

internal fun handleBanner(bannerHolder: d_2) {
    com.monetization.ads.mediation.banner.e_2.b(bannerHolder)
}

internal fun restoreViewState(bundleHolder: BundleHolder) {
    val registry = bundleHolder.stateRegistry
    registry.controller.restore(bundleHolder.savedState)
    // Clearing savedState means a repeated run passes null to restore instead of the same bundle
    // again.
    bundleHolder.savedState = null
}

internal fun expandDropdown(dropdownHelper: DropdownHelper) {
    dropdownHelper.setExpanded(true)
}

internal fun syncDropdownState(field: DropdownField) {
    // A single read of the popup state feeds both the expanded state and popupShowing, so the two
    // agree.
    val isOpen = field.autoCompleteView.isPopupShowing
    field.setExpanded(isOpen)
    field.popupShowing = isOpen
}

internal fun relayoutEditText(layout: TextInputLayout) {
    // With no edit text, nothing happens.
    layout.editText?.requestLayout()
}

internal fun runImplTask(task: io.appmetrica.analytics.impl.e_2) { task.a() }

internal fun runImplStaticTask(task: j2_2) { j2_2.a(task) }

internal fun runImplArrayTask(stores: Array<Any>) { p1_2.a(stores) }

internal fun runImplInstanceTask(store: p1_2) { store.e() }

internal fun runImplStateTask(events: t0_2) { events.o() }

internal fun requestMeasuredLayout(layout: MeasuredLayout) { layout.requestLayout() }

internal fun releaseChildren(state: DivViewState) {
    var index = 0
    // childCount is read on every pass; for three children, indices 0, 1 and 2 are released, and
    // then all views are removed in one call.
    while (index < state.childCount) {
        // A null child inside the counted range throws instead of being skipped.
        val child = state.getChildAt(index++) ?: throw IndexOutOfBoundsException()
        ViewReleaser.releaseView(state.releaseViewVisitor, child)
    }
    state.removeAllViews()
}

internal fun notifyVisibilityListeners(tracker: VisibilityTracker) {
    // The cast throws ClassCastException when the tracker's listener is of another type.
    val visibilityListener = tracker.listener as VisibilityListener
    val iterator = visibilityListener.listeners.iterator()
    // any registered listener ends in an error
    if (iterator.hasNext()) {
        throw Errors.unexpected(iterator)
    }
    // updateScheduled is cleared only when no listener is registered, because any listener throws
    // above and leaves it set.
    tracker.updateScheduled = false
}

internal fun applyPendingUpdate(updater: Updater) {
    // update runs only while pending is set, with the stored state and true; pending is cleared
    // afterwards, so if update throws it stays set for the next run.
    if (updater.pending) updater.update(updater.state, true)
    updater.pending = false
}

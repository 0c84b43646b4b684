/*
 * Bundles many unrelated roles into one class, and the constructor that built an instance decides
 * which role it plays. Each constructor sets the `kind` tag and puts the role's working object in
 * `target`, and every method casts `target` to the type its role expects. The roles are image
 * loading on an executor, a two-level string cache, an event store with old-event cleanup, batch
 * SQL execution, table-version counters, ML timing logs, app set ID task handling, menu and tab
 * callbacks, a checkable-view binding, module creation and entry lookup. A method works only on an
 * instance whose `target` has the matching type; otherwise its cast throws ClassCastException.
 */
package app.common

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.CommonStatusCodes
import appset.AppSetIdProvider
import velvotor.VelvoTorClient
import application.AppHolder
import actions.Action
import android.app.Application
import android.content.Context
import android.database.SQLException
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.view.MenuItem
import binding.ValueBinding
import binding.ValueListener
import clock.WallTimeClock
import androidx.collection.SimpleArrayMap
import com.google.android.gms.tasks.Task
import com.yandex.mobile.ads.impl.I0_2
import components.ApplicationModule
import components.ComponentFactory
import components.DefaultOptions
import components.HolderModule
import components.LogEnvelope
import components.OptionsCheck
import config.SourceConfig
import core.ImageLoadTask
import sqlite.SqliteDatabase as DatabaseHandle
import database.Statement
import debug.DebugConfig
import entries.Entry
import entries.EntryStore
import enums.Ordinals
import events.LogEventBuilder
import images.ImageRequest
import images.LoadListener
import inject.Provider
import java.io.IOException
import java.nio.file.attribute.FileAttribute
import java.util.ArrayList
import java.util.LinkedHashMap
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Future
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import logging.LogTask
import lookup.EntryLookup
import menu.MenuBuilder
import menu.MenuBuilderCallback
import menu.MenuPresenterCallback
import menu.SubMenuBuilder
import pager.TabItem
import pager.TabsController
import platform.AuthTokenSource
import platform.DatabaseSupport
import platform.EventType
import platform.ImmutableLists
import platform.InstallationIdKey
import platform.InstallationIdStore
import platform.Measurement
import platform.MlKitLogger
import platform.TimingInfo
import providers.SchemaProvider
import results.StatementError
import results.TimingBuilder
import kotlinx.coroutines.flow.MutableStateFlow
import storage.SchemaManager
import storage.SqliteEventStore
import storage.StoreConfig
import support.DeviceInfo
import db.cache.BackgroundExecutor
import db.cache.ResourceTracker
import sync.CriticalSection
import tabs.ExecutionResult
import tabs.Holder
import tabs.Tab
import tabs.TabSelectionListener
import tabs.TabsLayout
import taskresults.TaskFactory
import tasks.TaskContinuation
import time.UptimeClock
import view.ImageCallback
import views.CheckableView
import views.LazyInitializer
import views.ImageTarget
import widget.ActionMenuPresenter
import widgets.LoadableImageView
import russian.english.translator.R

open class Dispatcher : TabSelectionListener, MenuPresenterCallback, MenuBuilderCallback, EntryLookup,
    TaskContinuation, ComponentFactory, AuthTokenSource, CriticalSection, ValueBinding, Provider {

    /**
     * Set by every constructor; within this class only create() and the (Int, Byte) constructor
     * branch on it.
     */
    @JvmField
    val kind: Int

    /**
     * Holds the role object that each method casts to its own expected type; the (Char, Int) and
     * SourceConfig constructors leave it null.
     */
    @JvmField
    var target: Any? = null

    @JvmField
    var scriptType: Any? = null

    @JvmField
    var options: Any? = null

    /**
     * marker is not stored; target stays null until a caller assigns it.
     */
    constructor(marker: Char, kind: Int) {
        this.kind = kind
    }

    constructor(kind: Int, target: Any?) {
        this.kind = kind
        this.target = target
    }

    /**
     * config is ignored; the instance starts with kind 1 and no target.
     */
    constructor(config: SourceConfig) {
        kind = 1
        target = null
    }

    /**
     * The installation ID store and the logger share the same key name; logTiming later casts
     * target back to this MlKitLogger.
     */
    constructor(context: Context) {
        kind = 18
        val logger = MlKitLogger(
            context,
            DeviceInfo(context),
            InstallationIdStore(context, InstallationIdKey.forName("shared-installation-id").value()),
            "shared-installation-id"
        )
        target = logger
    }

    /**
     * A Rect for kind 16, a ConcurrentHashMap with initial capacity 16 for kind 19, and otherwise
     * the LinkedHashMap that getCachedValue and putCachedValue expect; marker is not stored.
     */
    constructor(kind: Int, marker: Byte) {
        this.kind = kind
        when (kind) {
            16 -> target = Rect()
            19 -> target = ConcurrentHashMap<Any?, Any?>(16)
            else -> target = LinkedHashMap<Any?, Any?>()
        }
    }

    /**
     * Kind 10 sends create() down its HolderModule branch, which casts target back to this holder;
     * store is ignored.
     */
    constructor(holder: Holder, store: EntryStore) {
        kind = 10
        target = holder
        lazy(LazyInitializer(11, this))
    }

    /**
     * executeStatements calls this factory once per call to open a fresh database handle.
     */
    constructor(factory: () -> Any?) {
        kind = 13
        target = factory
    }

    /**
     * Cached pool with no core threads, a 60-second idle timeout and a SynchronousQueue, so each
     * submit reuses an idle thread or starts a new one; loadImage submits asynchronous loads here.
     */
    constructor(threadFactory: I0_2) {
        kind = 25
        target = ThreadPoolExecutor(
            0, Integer.MAX_VALUE, 60L, TimeUnit.SECONDS, SynchronousQueue(), threadFactory
        )
    }

    /**
     * One counter per table index, all starting at 0; incrementTableVersions swaps in new arrays
     * instead of mutating this one.
     */
    constructor(size: Int) {
        kind = 24
        target = MutableStateFlow(IntArray(size))
    }

    /**
     * A non-null url cancels the view's pending load and runs an ImageLoadTask, either on the
     * calling thread or on the executor in target. Only the asynchronous Future is stored under
     * the view's loading tag, so a later call can cancel it. A null url skips loading, and
     * onResult gets a placeholder drawable instead.
     */
    fun loadImage(
        imageView: ImageTarget,
        request: ImageRequest?,
        url: String?,
        placeholderColor: Int,
        synchronous: Boolean,
        onResult: (Drawable) -> Unit,
        onLoaded: (Drawable) -> Unit
    ) {
        // Acts as a flag: it stays null only when url is null, and that is what selects the
        // placeholder below.
        var future: Any? = null
        if (url != null) {
            val callback = ImageCallback(request, onResult, this, placeholderColor, onLoaded)
            val view = imageView as LoadableImageView
            val currentTask: Future<*>? = view.loadingTask
            // Cancels, with interruption, a load still pending on this view before the new one
            // starts.
            currentTask?.cancel(true)
            val listener = LoadListener(callback, 11, view)
            val task = ImageLoadTask(url, synchronous, listener)
            if (synchronous) {
                // Synchronous loads complete on this thread, so no Future is recorded for them.
                task.run()
            } else {
                future = (target as ExecutorService).submit(task)
            }
            if (future != null) {
                view.setTag(R.id.mediaplayer_tag_loading_task, future)
            }
            // Marks the url path as handled so the placeholder step is skipped.
            future = Unit
        }
        // Reached only for a null url; for example, placeholderColor 0xFF000000 hands onResult a
        // black ColorDrawable.
        if (future == null) {
            onResult(ColorDrawable(placeholderColor))
        }
    }

    /**
     * Looks up a value in two levels: group picks an inner map and path picks a value in it. Null
     * means the group or path is absent, or that null was stored. It locks the outer map, the same
     * monitor putCachedValue uses.
     */
    @Suppress("UNCHECKED_CAST")
    fun getCachedValue(group: String?, path: String): String? {
        val groups = target as LinkedHashMap<String?, MutableMap<String?, String?>>
        synchronized(groups) {
            val values = groups[group]
            return values?.get(path)
        }
    }

    /**
     * Creates a group's inner map on first use, then overwrites any earlier value for key;
     * LinkedHashMap accepts null group, key and value.
     */
    @Suppress("UNCHECKED_CAST")
    fun putCachedValue(group: String?, key: String?, value: String?) {
        val groups = target as LinkedHashMap<String?, MutableMap<String?, String?>>
        synchronized(groups) {
            var values = groups[group]
            if (values == null) {
                values = LinkedHashMap()
                groups[group] = values
            }
            values[key] = value
        }
    }

    /**
     * Builds a new SqliteEventStore on every call, from wall and uptime clocks, the default config
     * and the SchemaManager supplied by the provider in target.
     */
    override fun get(): Any? {
        val wallClock = WallTimeClock()
        val uptimeClock = UptimeClock()
        val config = StoreConfig.DEFAULT
        val schemaManager = (target as SchemaProvider).get()
        return SqliteEventStore(wallClock, uptimeClock, config, schemaManager as SchemaManager)
    }

    /**
     * Runs all statements in one transaction on a newly opened handle and returns the collected
     * failures. A statement that throws SQLException or IllegalStateException is handled by
     * actionOnError. With ordinal 0 the error is rethrown, the remaining statements are skipped,
     * and the outer catch records a general error. With ordinal 1 the error is recorded and the
     * loop continues, and any other ordinal drops it silently.
     */
    @Suppress("UNCHECKED_CAST")
    fun executeStatements(actionOnError: Int, vararg statements: Statement): ExecutionResult {
        // One-based position of the running statement, used in messages; for example, a failure in
        // the second of three statements reads "(2 out 3)".
        var index = 1
        var current: Statement? = null
        val list = ArrayList<StatementError>()

        // Either aborts with an SQLException or records the failure, depending on actionOnError.
        fun onStatementError(e: RuntimeException) {
            val message = "Exception at statement '$current' ($index out ${statements.size})"
            when (Ordinals.ordinal(actionOnError)) {
                0 -> throw SQLException(message, e)
                1 -> list.add(StatementError(message, e))
            }
        }

        // Declared outside the try so that finally can release whatever was opened before a
        // failure.
        var handle: DatabaseHandle? = null
        var resourceTracker: ResourceTracker? = null
        try {
            val openHandle = (target as () -> DatabaseHandle)()
            handle = openHandle
            val tracker = ResourceTracker(openHandle)
            resourceTracker = tracker
            val database = openHandle.database
            database.beginTransaction()
            for (statement in statements) {
                current = statement
                try {
                    statement.execute(tracker)
                } catch (e: SQLException) {
                    onStatementError(e)
                } catch (e: IllegalStateException) {
                    onStatementError(e)
                }
                // Advances even after a recorded failure, so later messages still give the right
                // position.
                index++
            }
            // Reached only when nothing escaped the loop; failures recorded under ordinal 1 do not
            // prevent it.
            database.setTransactionSuccessful()
        } catch (e: SQLException) {
            list.add(StatementError("Error during statements execution.", e))
        } catch (e: IllegalStateException) {
            list.add(StatementError("Error during statements execution.", e))
        } finally {
            // Finishes the transaction before closing the tracker and then the handle; if opening
            // failed, the handle is null and nothing is released.
            if (handle != null) {
                DatabaseSupport.finishTransaction(handle)
            }
            resourceTracker?.close()
            if (handle != null) {
                DatabaseSupport.close(handle)
            }
        }
        return ExecutionResult(list)
    }

    /**
     * Never yields a token: it always throws an IOException, with the IOException in target as its
     * cause, or no cause if target is null.
     */
    @Throws(IOException::class)
    override fun refreshAuthToken(): FileAttribute<*> {
        throw IOException("Could not find user", target as IOException?)
    }

    /**
     * Adds one to the counter at each index in tableIds, retrying with compare-and-set so that a
     * concurrent replacement made between the read and the write is not overwritten. Indices
     * outside the array are ignored: [0, 2, 5] with ids {1, 7} becomes [0, 3, 5]. An empty set
     * leaves the flow untouched.
     */
    fun incrementTableVersions(tableIds: Set<Int>) {
        if (!tableIds.isEmpty()) {
            var state: MutableStateFlow<Any?>
            var previous: Any?
            var next: IntArray
            do {
                state = target as MutableStateFlow<Any?>
                previous = state.value
                val current = previous as IntArray
                val size = current.size
                next = IntArray(size)
                for (i in 0 until size) {
                    next[i] = if (tableIds.contains(i)) current[i] + 1 else current[i]
                }
            } while (!state.compareAndSet(previous, next))
        }
    }

    /**
     * Turns a finished measurement into a timing event and logs it through the MlKitLogger in
     * target on the shared background executor, off the calling thread. A zero start or end time
     * throws IllegalStateException before anything is queued.
     */
    @Suppress("UNCHECKED_CAST")
    fun logTiming(eventType: EventType, measurement: Measurement) {
        val event = LogEventBuilder()
        val startTime = measurement.startTime
        if (startTime == 0L) {
            throw IllegalStateException()
        }
        val endTime = measurement.endTime
        if (endTime == 0L) {
            throw IllegalStateException()
        }
        val timing = TimingBuilder(24)
        // Masking with Long.MAX_VALUE clears the sign bit, so the stored duration is never
        // negative; a start of 1000 and an end of 1250 give 250.
        timing.duration = Long.MAX_VALUE and (endTime - startTime)
        val firstItems = measurement.firstItems
        firstItems.forceCopy = true
        timing.firstItems = ImmutableLists.of(firstItems.size, firstItems.contents as Array<Any?>)
        val secondItems = measurement.secondItems
        secondItems.forceCopy = true
        timing.secondItems = ImmutableLists.of(secondItems.size, secondItems.contents as Array<Any?>)
        val thirdItems = measurement.thirdItems
        thirdItems.forceCopy = true
        timing.thirdItems = ImmutableLists.of(thirdItems.size, thirdItems.contents as Array<Any?>)
        val status = measurement.status
        // A zero status leaves the builder's own default in place.
        if (status != 0) {
            timing.status = status
        }
        event.timing = TimingInfo(timing)
        val envelope = LogEnvelope(event)
        val logger = target as MlKitLogger
        BackgroundExecutor.INSTANCE.execute(LogTask(logger, envelope, eventType, "o:a:mlkit:1.0.0", 12))
    }

    /**
     * Returns successful tasks, cancelled tasks and non-ApiException failures unchanged. An
     * ApiException with code 43001, 43002, 43003 or API_NOT_CONNECTED starts a fresh request on
     * the provider's VelvoTorClient and returns that task. Code 43000 and TIMEOUT become failed
     * tasks with readable messages, and any other code returns the original task.
     */
    override fun processVelvoTorTask(task: Task<*>): Any? {
        var result: Task<*> = task
        val provider = target as AppSetIdProvider
        if (!result.isSuccessful && !result.isCanceled) {
            val thrown = result.exception
            if (thrown is ApiException) {
                val code = thrown.status.statusCode
                if (code != 43001 && code != 43002 && code != 43003 && code != CommonStatusCodes.API_NOT_CONNECTED) {
                    if (code == 43000) {
                        return TaskFactory.failed(Exception("Failed to get app set ID due to an internal error. Please try again later."))
                    }
                    if (code == CommonStatusCodes.TIMEOUT) {
                        return TaskFactory.failed(Exception("The operation to get app set ID timed out. Please try again later."))
                    }
                } else {
                    result = (provider.client as VelvoTorClient).requestVelvoTor()
                }
            }
        }
        return result
    }

    /**
     * Deletes events older than the store's clean-up age and returns the number of rows removed;
     * with the clock at 10000 ms and cleanUpAge 3000, rows below 7000 are removed. endTransaction
     * always runs, but the transaction is marked successful only if delete returns.
     */
    override fun execute(): Any? {
        val store = target as SqliteEventStore
        val cutoff = store.clock.now() - store.config.cleanUpAge
        val database = store.openDatabase()
        database.beginTransaction()
        return try {
            val count = database.delete("events", "timestamp_ms < ?", arrayOf(cutoff.toString()))
            database.setTransactionSuccessful()
            count
        } finally {
            database.endTransaction()
        }
    }

    /**
     * Closing a submenu also closes the root of its parent menu, and the close is then forwarded
     * to the presenter's callback, if one is set.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        if (menu is SubMenuBuilder) {
            menu.parentMenu.getRootMenu().close(false)
        }
        val callback = (target as ActionMenuPresenter).callback
        callback?.onCloseMenu(menu, allMenusAreClosing)
    }

    /**
     * Returns false for the presenter's own menu without changing anything. For any other menu,
     * which is cast to SubMenuBuilder, it records the item id in openSubMenuId and lets the
     * callback decide; with no callback it returns false.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        val presenter = target as ActionMenuPresenter
        if (menu === presenter.menu) {
            return false
        }
        presenter.openSubMenuId = (menu as SubMenuBuilder).item.id
        val callback = presenter.callback
        if (callback != null) {
            return callback.onOpenSubMenu(menu)
        }
        return false
    }

    /**
     * Always reports the item as not handled.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        return false
    }

    override fun onMenuModeChange(menu: MenuBuilder) {
    }

    /**
     * Passes the tapped tab item's action to the controller's binder under the event name "click".
     * Nothing happens if the layout has no host or items, or if the item is null or has no action.
     */
    override fun onTabClick(tab: Tab) {
        val tabs = target as TabsLayout
        if (tabs.host != null) {
            val position = tab.position
            val items = tabs.items
            if (items != null) {
                val item = items[position] as TabItem?
                val action: Action? = if (item == null) null else item.data.action
                if (action != null) {
                    val clickHandler = ((tabs.host as Holder).content as TabsController).clickHandler
                    if (action.payload != null) {
                        // The value is read but not used.
                        DebugConfig.level
                    }
                    // The view may be null, in which case its action handler is passed as null
                    // too.
                    val context = clickHandler.context
                    val view = context.view
                    val actionHandler = view?.actionHandler
                    val resolver = context.resolver
                    clickHandler.binder.handleAction(view, resolver, action, "click", actionHandler)
                }
            }
        }
    }

    /**
     * Moves the pager to the selected tab's position; does nothing while the layout has no host.
     */
    override fun onTabSelected(tab: Tab) {
        val host = (target as TabsLayout).host ?: return
        val position = tab.position
        ((host as Holder).content as TabsController).pager.setCurrentItem(position)
    }

    /**
     * Only Boolean values are applied: null leaves the view unchanged, and any other type throws
     * ClassCastException.
     */
    override fun setChecked(value: Any?) {
        val checked = value as Boolean?
        if (checked != null) {
            (target as CheckableView).setChecked(checked)
        }
    }

    override fun setCheckedChangeListener(listener: ValueListener) {
        (target as CheckableView).setOnCheckedChangeListener(listener)
    }

    /**
     * Kind 11 builds an ApplicationModule from the AppHolder's application. Every other kind
     * validates the shared DefaultOptions and builds a HolderModule around target as a Holder.
     */
    override fun create(): Any {
        when (kind) {
            11 -> {
                val application = (target as AppHolder).application as Application
                return ApplicationModule(application)
            }
            else -> {
                val options = DefaultOptions.instance
                OptionsCheck.check(options)
                return HolderModule(target as Holder, options)
            }
        }
    }

    /**
     * Looks up the entry by name in the SimpleArrayMap held in target; an absent name gives null.
     */
    @Suppress("UNCHECKED_CAST")
    override fun get(name: String): Entry? {
        return (target as SimpleArrayMap<String, Entry>).get(name)
    }
}

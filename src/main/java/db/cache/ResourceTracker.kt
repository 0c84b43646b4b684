/*
 * Tracks resources that one close() call releases, in one of two layouts chosen by the
 * constructor. The database constructor records each statement made by compileStatement, and
 * close() then closes those statements and any still-open cursors before emptying both lists. The
 * resource constructor keeps a flag, the resource's string form and a CloseGuardReference
 * registered in the holder's live references. For that layout, close() raises the flag and runs
 * the reference's action only when it removes the reference from the live references.
 */
package db.cache

import android.database.Cursor
import android.database.sqlite.SQLiteStatement
import java.io.Closeable
import java.io.Serializable
import java.util.concurrent.atomic.AtomicBoolean
import app.callback.Callback
import util.SqliteUtils
import resource.CloseableResource
import tasks.TaskQueue
import cleanup.CloseAction
import sqlite.SqliteDatabase

class ResourceTracker : Closeable {

    // 1: tracks statements and cursors of a database; 0: guards a referenced resource
    val mode: Int
    /**
     * These slots change type with mode: in mode 1 they hold the database and two lists, and in
     * mode 0 a flag, a string and a reference. Every access casts to the type for its mode.
     */
    val db: Any
    val statements: Serializable
    val cursors: Any

    constructor(db: SqliteDatabase) {
        mode = 1
        this.db = db
        this.statements = ArrayList<SQLiteStatement>()
        this.cursors = ArrayList<Cursor>()
    }

    constructor(
        resource: CloseableResource,
        referenceHolder: ReferenceHolder,
        taskQueue: TaskQueue,
        onClose: Callback
    ) {
        mode = 0
        this.db = AtomicBoolean()
        this.statements = resource.toString()
        val closeAction = CloseAction(
            this,
            onClose,
            taskQueue,
            1,
            false
        )
        val queue = referenceHolder.referenceQueue
        val liveReferences = referenceHolder.liveReferences
		// Registering the reference in the live references is what later lets close() remove it
		// and run the action.
		this.cursors = CloseGuardReference(resource, queue, liveReferences, closeAction).apply {
			liveReferences.add(this)
		}
    }

    /**
     * This only works in mode 1, because the cast fails in the other layout. Each statement is
     * recorded so that close() can release it.
     */
    fun compileStatement(sql: String): SQLiteStatement = (db as SqliteDatabase).database.compileStatement(sql).also {
        (statements as MutableList<SQLiteStatement>).add(it)
    }

    override fun close() {
        when (mode) {
            0 -> {
                (db as AtomicBoolean).set(true)
                (cursors as CloseGuardReference).also {
                    // The action runs only when this call removes the reference from the live
                    // references.
                    if (it.liveReferences.remove(it)) {
                        it.clear()
                        it.action.run()
                    }
                }
            }
            else -> {
                (statements as MutableList<SQLiteStatement>).also {
                    it.forEach { statement -> SqliteUtils.closeResource(statement) }
                    it.clear()
                }
                (cursors as MutableList<Cursor>).also {
                    // Cursors that were already closed are skipped. Clearing both lists afterwards
                    // means a later close() finds nothing left to close.
                    it.forEach { cursor -> if (!cursor.isClosed) SqliteUtils.closeResource(cursor) }
                    it.clear()
                }
            }
        }
    }
}

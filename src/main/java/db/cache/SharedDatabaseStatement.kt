/*
 * Base for a reusable statement whose three constructors store different types in the refCount and
 * database slots. The RoomDatabase constructor keeps one lazily compiled statement. acquire hands
 * out that statement while the inUse flag is free and compiles a fresh one when it is taken, and
 * release frees the flag only for the shared statement. The TaskScheduler constructors keep a
 * counter instead, and executeAsync and initializeAsync require it to be above zero before they
 * schedule work. Each method casts the slots to the types set by its own family's constructor.
 */
package db.cache

import java.util.concurrent.Callable
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import androidx.sqlite.db.SupportSQLiteStatement as SupportStatement
import androidx.room.RoomDatabase
import tasks.CancellationSource
import tasks.TaskCompletionSource
import tasks.CancellationSignal
import tasks.TaskResult
import tasks.InitializeTask
import com.google.android.gms.common.internal.Preconditions

/**
 * 共享数据库操作语句
 */
abstract class SharedDatabaseStatement {

	val refCount: Any
	val inUse: AtomicBoolean
	val database: Any

	constructor(database: RoomDatabase) {
		this.database = database
		inUse = AtomicBoolean(false)
		// Compiling is put off until the shared statement is first needed, so the thread and
		// transaction checks run then rather than at construction.
		refCount = lazy {
			createSql().let {
				database.assertNotMainThread()
				database.assertNotSuspendingTransaction()
				database.openHelper.writableDatabase.compileStatement(it)
			}
		}
	}

	constructor(queue: TaskScheduler) {
		refCount = AtomicInteger(0)
		inUse = AtomicBoolean(false)
		database = queue
	}

	constructor() {
		refCount = AtomicInteger(0)
		inUse = AtomicBoolean(false)
		database = TaskScheduler(0, 0.toByte())
	}

	abstract fun onAcquired()

	abstract fun onReleased()

	abstract fun createSql(): String

	/**
	 * 获取一条SqliteStatement
	 */
	open fun acquire(): SupportStatement = (database as RoomDatabase).run {
		assertNotMainThread()
		// compareAndSet lets one caller at a time hold the shared statement. For two concurrent
		// callers, the first flips false to true and gets the cached statement, while the second
		// sees true and compiles its own.
		if (inUse.compareAndSet(false, true)) {
			(refCount as Lazy<SupportStatement>).value
		} else createSql().let {
			assertNotMainThread()
			assertNotSuspendingTransaction()
			openHelper.writableDatabase.compileStatement(it)
		}
	}

	open fun executeAsync(
		executor: Executor,
		callable: Callable<*>,
		signal: CancellationSignal
	): TaskResult {
		Preconditions.checkState((refCount as AtomicInteger).get() > 0)
		// If the signal is already cancelled, this returns a task that is cancelled at once and
		// schedules nothing.
		if (signal.cancellationTask.isCancelled) {
			return TaskResult().apply { cancel() }
		}
		val cancellationSource = CancellationSource(0)
		val source = TaskCompletionSource(cancellationSource.token)
		val listener = ExecutorTask(executor, signal, cancellationSource, source)
		// The listener and the callable task share the same cancellation source and completion
		// source, and the caller receives that completion source's task.
		val task = CallableTask(this, signal, cancellationSource, callable, source, 0)
		(database as TaskScheduler).execute(task, listener)
		return source.task
	}

	/**
	 * 释放SqliteStatement
	 */
	open fun release(statement: SupportStatement) {
		// This compares by identity, so a statement compiled on the busy path never frees the
		// flag. Reading value also compiles the shared statement if acquire never did.
		if (statement === (refCount as Lazy<SupportStatement>).value) {
			inUse.set(false)
		}
	}

	open fun initializeAsync(executor: Executor) {
		// This is the same precondition as in executeAsync: checkState throws unless the counter
		// is positive.
		Preconditions.checkState((refCount as AtomicInteger).get() > 0)
		(database as TaskScheduler).execute(
			InitializeTask(this, TaskCompletionSource(), 15, false),
			executor
		)
	}

}

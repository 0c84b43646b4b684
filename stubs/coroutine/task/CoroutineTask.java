// Stand-in for a coroutine library internal under a renamed package: a dispatched task.
package coroutine.task;

public interface CoroutineTask extends Runnable {
}

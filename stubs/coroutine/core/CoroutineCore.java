// Stand-in for a coroutine library internal under a renamed package: runs dispatched tasks on its executor.
package coroutine.core;

import coroutine.task.CoroutineTask;
import java.util.concurrent.Executor;

public class CoroutineCore {
    public final Executor executor;

    public CoroutineCore(Executor executor) {
        this.executor = executor;
    }

    public void dispatch(CoroutineTask task) {
        executor.execute(task);
    }
}

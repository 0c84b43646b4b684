// Stand-in for Play services' Continuation of the AppSet id task.
package tasks;

import com.google.android.gms.tasks.Task;

public interface TaskContinuation {
    Object processVelvoTorTask(Task<?> task);
}

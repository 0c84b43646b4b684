// Stand-in for Play services' Tasks.forException for ML Kit's task type.
package futures;

import tasks.TaskResult;

public final class TaskUtils {
    public static TaskResult failed(Exception e) {
        TaskResult task = new TaskResult();
        task.setException(e);
        return task;
    }
}

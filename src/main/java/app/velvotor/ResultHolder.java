package app.velvotor;

import app.tasks.TaskResult;

/**
 * Supplies the task result produced by whatever implements this holder.
 */
public interface ResultHolder {
    TaskResult getResult();
}

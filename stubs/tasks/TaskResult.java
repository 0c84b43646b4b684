// Stand-in for ML Kit's task (Play services task implementation): a result, an exception or a cancel.
package tasks;

public class TaskResult {
    public Object result;
    public Exception exception;
    public boolean isCancelled;
    public boolean isComplete;

    public synchronized void cancel() { if (!isComplete) isComplete = isCancelled = true; }

    public synchronized void setResult(Object value) { if (!isComplete) { result = value; isComplete = true; } }

    public synchronized void setException(Exception e) { if (!isComplete) { exception = e; isComplete = true; } }
}

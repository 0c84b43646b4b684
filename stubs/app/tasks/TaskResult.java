// Stand-in for the Play services task type the AppSet code returns (a gms Task).
package app.tasks;

public abstract class TaskResult<T> extends com.google.android.gms.tasks.Task<T> {}

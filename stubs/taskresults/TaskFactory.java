// Stand-in for Play services' Tasks.forException.
package taskresults;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class TaskFactory {
    public static Task<Object> failed(Exception e) { return Tasks.forException(e); }
}

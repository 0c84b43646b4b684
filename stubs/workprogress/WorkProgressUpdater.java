// Stand-in for WorkManager's WorkProgressUpdater: its tag and database.
package workprogress;

import androidx.work.impl.WorkDatabase;

public class WorkProgressUpdater {
    public static final String TAG = "WM-WorkProgressUpdater";

    public final WorkDatabase database;

    public WorkProgressUpdater(WorkDatabase database) { this.database = database; }
}

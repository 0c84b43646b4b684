/*
 * Exposes a Play services Task through getResult.
 */
package app.velvotor;

import com.google.android.gms.tasks.Task;

public interface ResultHolder {
    Task getResult();
}

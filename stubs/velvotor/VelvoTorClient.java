// Stand-in for Play services AppSet's client (no Play services here: the request fails with an API error).
package velvotor;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class VelvoTorClient {
    public Task<Object> requestVelvoTor() { return Tasks.forException(new ApiException(new Status(17))); }
}

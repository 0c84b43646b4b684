// Stand-in for Play services AppSet's client (no Play services here: the request fails with an API error).
package velvotor;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class VelvoTorClient {
    public Task<Object> requestVelvoTor() { return Tasks.forException(new api.StatusException(17)); }
}

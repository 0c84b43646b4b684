// Stand-in for a saved-state holder: its registry controller and the state to restore.
package savedstate;

import android.os.Bundle;

public class BundleHolder {
    public interface Controller {
        void restore(Bundle state);
    }

    public static class Registry {
        public Controller controller;
    }

    public Registry stateRegistry = new Registry();
    public Bundle savedState;
}

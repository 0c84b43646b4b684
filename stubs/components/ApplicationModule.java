// Stand-in for a DI application module.
package components;

import android.app.Application;

public class ApplicationModule {
    public final Application application;

    public ApplicationModule(Application application) { this.application = application; }
}

// Stand-in for ML Kit's system-info logger: app ids, platform and the OS language tags shared by all.
package provider;

import response.ResponseWrapper;
import shared.Optional;

public class ProviderState {
    public interface PlatformSource {
        String value();
    }

    public interface EventLogger {
        void log(ResponseWrapper event);
    }

    public static platform.ImmutableList languages;

    public Object appId, appVersion, sdkType;
    public Optional platformOverride = new Optional(null);
    public PlatformSource platformSource = () -> "android";
    public EventLogger logger;
}

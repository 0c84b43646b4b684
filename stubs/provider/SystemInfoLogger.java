// Stand-in for ML Kit's system-info logger: app ids, platform and the OS language tags shared by all.
package provider;

import response.LogEventWrapper;
import shared.Optional;

public class SystemInfoLogger {
    public interface PlatformSource {
        String value();
    }

    public interface EventLogger {
        void log(LogEventWrapper event);
    }

    public static platform.ImmutableList languages;

    public Object appId, appVersion, sdkType;
    public Optional platformOverride = new Optional(null);
    public PlatformSource platformSource = () -> "android";
    public EventLogger logger;
}

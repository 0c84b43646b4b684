// Stand-in for the AppMetrica SDK (not served here): the details of an error a plugin reports.
package io.appmetrica.analytics.plugins;

public class PluginErrorDetails {
    public final String message;

    public PluginErrorDetails(String message) {
        this.message = message;
    }
}

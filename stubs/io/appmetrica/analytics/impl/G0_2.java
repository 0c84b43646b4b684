// Stand-in for an AppMetrica SDK internal (obfuscated name), called members only.
package io.appmetrica.analytics.impl;

import io.appmetrica.analytics.plugins.PluginErrorDetails;
import java.util.ArrayList;
import java.util.List;

public class G0_2 {
    public final List<PluginErrorDetails> reported = new ArrayList<>();

    public static void a(G0_2 reporter, PluginErrorDetails details) {
        reporter.reported.add(details);
    }
}

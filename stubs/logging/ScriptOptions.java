// Stand-in for ML Kit's logged recognizer options (built from a proto builder).
package logging;

public final class ScriptOptions {
    public final Object scriptType;

    public ScriptOptions(app.common.Dispatcher builder) { scriptType = builder.scriptType; }
}

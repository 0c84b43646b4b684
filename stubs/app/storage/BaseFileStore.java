// Stand-in for ML Kit's model file store base: a model name over a base and a temp directory.
package app.storage;

import java.io.File;

public class BaseFileStore {
    public final File baseDir;
    public final File tempDir;
    public final String modelName;

    public BaseFileStore(File baseDir, File tempDir, String modelName) {
        this.baseDir = baseDir;
        this.tempDir = tempDir;
        this.modelName = modelName;
    }
}

/*
 * File store for one model name, over a base directory and a temp directory.
 */
package app.storage;

import java.io.File;

public final class ModelFileStore extends BaseFileStore {
    public ModelFileStore(File baseDir, File tempDir, String modelName) {
        super(baseDir, tempDir, modelName);
    }
}

package app.storage;

import java.io.File;

/**
 * A file store for a named model built over two directories.
 */
public final class ModelFileStore extends BaseFileStore {
    public ModelFileStore(File file, File file2, String modelName) {
        super(file, file2, modelName);
    }
}

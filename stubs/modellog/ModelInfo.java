// Stand-in for ML Kit's model-download result info.
package modellog;

import modelevents.ModelType;

public class ModelInfo {
    public ModelType modelType = ModelType.TYPE_UNKNOWN;
    public Object modelStatus, downloadStatus;
    public int code;
    public boolean recordDuration;
}

// Stand-in for ML Kit's model download task: its model type.
package modelevents;

public class ModelTask {
    public ModelType type = ModelType.TYPE_UNKNOWN;
}

// Stand-in for ML Kit's model record: its hash id.
package modellog;

public class ModelRecord {
    public String id;
}

// Stand-in for ML Kit's named remote model.
package remotemodel;

public class ModelSource extends source.RemoteModel {
    public final String name;

    public ModelSource(String name) { this.name = name; }
}

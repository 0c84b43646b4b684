// Stand-in for ML Kit's remote model.
package source;

public class RemoteModel {}

// Stand-in for a library auth-token source.
package platform;

import java.io.IOException;
import java.nio.file.attribute.FileAttribute;

public interface AuthTokenSource {
    FileAttribute<?> refreshAuthToken() throws IOException;
}

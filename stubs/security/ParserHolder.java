// Stand-in for OkHttp's certificate pinner side: an optional chain cleaner for a host.
package security;

import java.security.cert.Certificate;
import java.util.List;

public class ParserHolder {
    public interface Resolver {
        List<Certificate> resolve(String host, List<Certificate> chain);
    }

    public Resolver resolver;
}

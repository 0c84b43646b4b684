// Stand-in for OkHttp's certificate pinner side: an optional chain cleaner for a host.
package security;

import java.security.cert.Certificate;
import java.util.List;

public class CertificatePinner {
    public interface ChainCleaner {
        List<Certificate> clean(String host, List<Certificate> chain);
    }

    public ChainCleaner chainCleaner;
}

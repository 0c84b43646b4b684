// Stand-in for OkHttp's handshake peer-certificate source.
package security;

import java.security.cert.Certificate;
import java.util.List;

public interface ListSource {
    List<Certificate> values();
}

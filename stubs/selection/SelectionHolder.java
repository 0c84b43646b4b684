// Stand-in for OkHttp's certificate selection step: a selector applied to a target.
package selection;

import java.security.cert.X509Certificate;
import java.util.List;

public class SelectionHolder {
    public interface Selector {
        void select(Object target, String id, List<X509Certificate> certificates, String purpose, Object extra);
    }

    public Selector selector;
    public Object target;
}

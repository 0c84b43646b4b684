// Stand-in for ML Kit's logged provider info: its id.
package provider;

public class ProviderInfo {
    public String id;
}

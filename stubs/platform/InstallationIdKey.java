// Stand-in for ML Kit's installation-id preference key.
package platform;

public final class InstallationIdKey {
    private final String name;

    private InstallationIdKey(String name) { this.name = name; }

    public static InstallationIdKey forName(String name) { return new InstallationIdKey(name); }

    public String value() { return name; }
}

// Stand-in for ML Kit's logged event source (an enum value).
package provider;

public interface ValueSource {}

// Stand-in for ML Kit's logged model source (common module).
package modellog;

public enum ModelSourceType { CLOUD }

// Stand-in for ML Kit's logged model source (translate module).
package modelevents;

public enum ModelSourceKind { CLOUD }

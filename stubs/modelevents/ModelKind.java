// Stand-in for ML Kit's logged event kind (translate module).
package modelevents;

public enum ModelKind { MODEL_DOWNLOAD }

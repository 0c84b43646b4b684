// Stand-in for ML Kit's logged model status (translate module).
package modelevents;

public enum ModelStatus { MODEL_HASH_MISMATCH }

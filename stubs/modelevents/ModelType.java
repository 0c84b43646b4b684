// Stand-in for ML Kit's logged model type (translate module).
package modelevents;

public enum ModelType { TYPE_UNKNOWN, BASE_TRANSLATE, BASE_DIGITAL_INK, CUSTOM }

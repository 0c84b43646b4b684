// Stand-in for ML Kit's logged model type (common module).
package modellog;

public enum ModelCategory { TYPE_UNKNOWN, BASE_TRANSLATE, BASE_DIGITAL_INK, CUSTOM }

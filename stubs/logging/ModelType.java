// Stand-in for ML Kit's text-recognition model types.
package logging;

public enum ModelType { TYPE_THICK, TYPE_THIN }

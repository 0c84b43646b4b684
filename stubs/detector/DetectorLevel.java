// Stand-in for ML Kit's detector level.
package detector;

public enum DetectorLevel { DEFAULT }

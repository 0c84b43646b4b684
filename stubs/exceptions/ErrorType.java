// Stand-in for DivKit's parsing error kinds.
package exceptions;

public enum ErrorType { MISSING_VALUE }

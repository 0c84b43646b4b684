// Stand-in for ML Kit's logged text-recognition script types.
package logging;

public enum ScriptType { TYPE_UNKNOWN, LATIN, LATIN_AND_CHINESE, LATIN_AND_DEVANAGARI, LATIN_AND_JAPANESE, LATIN_AND_KOREAN, CREDIT_CARD, DOCUMENT, PIXEL_AI }

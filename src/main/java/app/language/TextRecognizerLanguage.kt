package app.language

/** The script a language is written in, for text recognition; NONE has no recognizer. */
enum class TextRecognizerLanguage {
    LATIN,
    CHINESE,
    NONE
}

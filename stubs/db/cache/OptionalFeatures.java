// Stand-in for ML Kit's optional-module features of text recognition.
package db.cache;

import com.google.android.gms.common.Feature;

public final class OptionalFeatures {
    public static final Feature LATIN = new Feature("ocr", 1L);
    public static final Feature CHINESE = new Feature("ocr_chinese", 1L);
    public static final Feature DEVANAGARI = new Feature("ocr_devanagari", 1L);
    public static final Feature JAPANESE = new Feature("ocr_japanese", 1L);
    public static final Feature KOREAN = new Feature("ocr_korean", 1L);
    public static final Feature SPECIALIZED = new Feature("ocr_specialized", 1L);
    public static final Feature[] ALL = {LATIN, CHINESE, DEVANAGARI, JAPANESE, KOREAN, SPECIALIZED};
}

// Stand-in for ML Kit's optional-module features of text recognition.
package db.cache;

import modules.ModuleFeature;

public final class OptionalFeatures {
    public static final ModuleFeature LATIN = new ModuleFeature("ocr", 1L);
    public static final ModuleFeature CHINESE = new ModuleFeature("ocr_chinese", 1L);
    public static final ModuleFeature DEVANAGARI = new ModuleFeature("ocr_devanagari", 1L);
    public static final ModuleFeature JAPANESE = new ModuleFeature("ocr_japanese", 1L);
    public static final ModuleFeature KOREAN = new ModuleFeature("ocr_korean", 1L);
    public static final ModuleFeature SPECIALIZED = new ModuleFeature("ocr_specialized", 1L);
    public static final ModuleFeature[] ALL = {LATIN, CHINESE, DEVANAGARI, JAPANESE, KOREAN, SPECIALIZED};
}

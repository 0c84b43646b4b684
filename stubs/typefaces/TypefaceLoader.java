// Stand-in for androidx core's TypefaceCompat implementation (the served TypefaceCompat).
package typefaces;

import android.content.Context;
import android.graphics.Typeface;

import androidx.core.graphics.TypefaceCompat;
import androidx.core.provider.FontsContractCompat;

public final class TypefaceLoader {
    public static class Impl {
        public Typeface createFromFontInfo(Context context, FontsContractCompat.FontInfo[] fonts, int style) {
            return TypefaceCompat.createFromFontInfo(context, null, fonts, style);
        }
    }

    public static final Impl impl = new Impl();
}

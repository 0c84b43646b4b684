// Stand-in for androidx core's TypefaceCompatUtil.mmap (the served class).
package support;

import android.content.Context;
import android.net.Uri;

import java.nio.ByteBuffer;

import androidx.core.graphics.TypefaceCompatUtil;

public final class FontFileUtils {
    public static ByteBuffer mmap(Context context, Uri uri) { return TypefaceCompatUtil.mmap(context, null, uri); }
}

// Stand-in for Yandex Mobile Ads' image callback: hands a loaded drawable to both consumers.
package view;

import android.graphics.drawable.Drawable;

import images.ImageRequest;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ImageCallback {
    public final ImageRequest request;
    public final Function1<Drawable, Unit> onResult;
    public final Object loader;
    public final int placeholderColor;
    public final Function1<Drawable, Unit> onLoaded;

    public ImageCallback(ImageRequest request, Function1<Drawable, Unit> onResult, Object loader, int placeholderColor, Function1<Drawable, Unit> onLoaded) {
        this.request = request;
        this.onResult = onResult;
        this.loader = loader;
        this.placeholderColor = placeholderColor;
        this.onLoaded = onLoaded;
    }

    public void onLoaded(Drawable drawable) {
        onResult.invoke(drawable);
        onLoaded.invoke(drawable);
    }
}

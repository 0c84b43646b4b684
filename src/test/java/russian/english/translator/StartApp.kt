/*
 * Launches MainActivity on a 411×891 dp screen with native graphics and lets five seconds of
 * looper time pass for startup work. It then draws the window's decor view into an ARGB bitmap and
 * writes that bitmap as a PNG. TranslationService.start() runs first, so translation requests made
 * during startup have a service to reach.
 */
package russian.english.translator

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import russian.english.translator.ui.activity.MainActivity
import translation.service.TranslationService
import java.io.File
import java.time.Duration

/** Starts the app: the stand-in services, MainActivity, and a screenshot in target/screenshot.png. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
class StartApp {
    @Test
    fun start() {
        TranslationService.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        val view = activity.window.decorView
        // By now the decor view has its laid-out size. createBitmap throws on a zero width or
        // height.
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // Quality 100 is passed, although PNG compression is lossless.
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}

package app.callback

import android.content.Context
import android.content.Intent

/** The app's dialog actions. Kind 4: opens the text-to-speech settings, where a device has them. */
class Callback(val kind: Int, val owner: Any) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            4 -> {
                val context = owner as Context
                val intent = Intent("com.android.settings.TTS_SETTINGS").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                if (intent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(intent)
                }
            }
        }
        return Unit
    }
}

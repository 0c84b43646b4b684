/*
 * Shows a single string from the launching intent in a full-screen text view, and closes itself
 * when the floating close button is tapped.
 */
package russian.english.translator.ui.activity

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.floatingactionbutton.FloatingActionButton
import russian.english.translator.R

class FullscreenTextActivity : AppCompatActivity() {
    private lateinit var textView: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_fullscreen_text)

        textView = requireViewById(R.id.text_view_fullscreen)

        // A missing extra becomes an empty string, so the screen opens blank instead of failing.
        val text = intent.getStringExtra("FullscreenText") ?: ""
        textView.text = text

        val fabClose = requireViewById<FloatingActionButton>(R.id.fab_close_view)
        fabClose.setOnClickListener {
            finish()
        }
    }
}

package russian.english.translator.ui.other

import android.content.Context
import android.util.AttributeSet
import com.google.android.material.card.MaterialCardView

/** The learn card; its camera sits far enough away that a flip keeps it inside the screen. */
class AdaptiveMaterialCardView(context: Context, attrs: AttributeSet?) : MaterialCardView(context, attrs) {
    init {
        // Scaled by density so the flip looks alike on every screen. A density of 3 gives 24000.
        cameraDistance = 8000 * resources.displayMetrics.density
    }
}

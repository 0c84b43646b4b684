package app.translate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Activity-wide settings that screens follow at once: the text size in sp. */
class SettingsViewModel : ViewModel() {
    /**
     * Unset until a size is stored; observers get no call before then.
     */
    val textSize = MutableLiveData<Float>()
}

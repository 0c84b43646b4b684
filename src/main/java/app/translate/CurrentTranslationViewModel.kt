package app.translate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import model.Translation

/** The translator's current result, kept while the screen's view is re-created. */
class CurrentTranslationViewModel : ViewModel() {
    /**
     * No value until one is set; an observer added after re-creation gets the last one at once.
     */
    val currentTranslation = MutableLiveData<Translation?>()
}

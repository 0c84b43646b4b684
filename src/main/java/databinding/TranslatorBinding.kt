/*
 * Binding for the translator screen. It covers the language row and swap button, the input field
 * with its action buttons and audio progress, and the output area with its word list, error row
 * and output buttons. Every view is found with requireViewById as the binding is built, so a
 * layout missing any id fails at inflation time rather than at first use.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import russian.english.translator.R

/** The views of layout translator (the translator screen). */
class TranslatorBinding private constructor(val root: View) {
    /**
     * The constructor is private, so these lookups only ever run on a view returned by inflate.
     */
    val tvLanguage1: TextView = root.requireViewById(R.id.tvLanguage1)
    val tvLanguage2: TextView = root.requireViewById(R.id.tvLanguage2)
    val btnSwap: ImageButton = root.requireViewById(R.id.btnSwap)
    val llSwitcher: LinearLayout = root.requireViewById(R.id.llSwitcher)
    val btnHideShowBottomBar: ImageButton = root.requireViewById(R.id.btnHideShowBottomBar)
    val etInput: EditText = root.requireViewById(R.id.etInput)
    val btnCleanPasteInput: FloatingActionButton = root.requireViewById(R.id.btnCleanPasteInput)
    val btnCopyInput: FloatingActionButton = root.requireViewById(R.id.btnCopyInput)
    val btnPlayInput: FloatingActionButton = root.requireViewById(R.id.btnPlayInput)
    val pbLoadingAudioInput: ProgressBar = root.requireViewById(R.id.pbLoadingAudioInput)
    val btnVoiceRecognizer: FloatingActionButton = root.requireViewById(R.id.btnVoiceRecognizer)
    val btnImageRecognizer: FloatingActionButton = root.requireViewById(R.id.btnImageRecognizer)
    val btnTranslate: FloatingActionButton = root.requireViewById(R.id.btnTranslate)
    val btnWarningSwapLang: TextView = root.requireViewById(R.id.btnWarningSwapLang)
    val linLayTranslationError: LinearLayout = root.requireViewById(R.id.linLayTranslationError)
    val pbTranslating: ProgressBar = root.requireViewById(R.id.pbTranslating)
    val scrollViewOutPut: ScrollView = root.requireViewById(R.id.scrollViewOutPut)
    val tvOutput: TextView = root.requireViewById(R.id.tvOutput)
    val rvWords: RecyclerView = root.requireViewById(R.id.rvWords)
    val rlButtonsOutput: RelativeLayout = root.requireViewById(R.id.rlButtonsOutput)
    val btnReport: FloatingActionButton = root.requireViewById(R.id.btnReport)
    val btnAddRemoveToFavorites: FloatingActionButton = root.requireViewById(R.id.btnAddRemoveToFavorites)
    val btnCopyOutput: FloatingActionButton = root.requireViewById(R.id.btnCopyOutput)
    val btnShareOutput: FloatingActionButton = root.requireViewById(R.id.btnShareOutput)
    val btnPlayOutput: FloatingActionButton = root.requireViewById(R.id.btnPlayOutput)
    val pbLoadingAudioOutput: ProgressBar = root.requireViewById(R.id.pbLoadingAudioOutput)
    val btnFullScreen: FloatingActionButton = root.requireViewById(R.id.btnFullScreen)

    companion object {
        // @JvmStatic lets Java call TranslatorBinding.inflate without going through Companion;
        // with attachToParent true the binding's root is the parent, since LayoutInflater returns
        // it.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TranslatorBinding =
            TranslatorBinding(inflater.inflate(R.layout.translator, parent, attachToParent))
    }
}

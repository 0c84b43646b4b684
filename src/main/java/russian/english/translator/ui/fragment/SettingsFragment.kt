/*
 * Builds and drives the settings screen. It reads each saved preference into a switch or summary
 * label, and routes every row tap through one click handler. That handler either flips a switch,
 * opens a list dialog or a helper dialog, or launches an outside intent. Helper objects created
 * with this fragment and a numeric index take over once the user changes something. All views and
 * helpers are set up in onCreateView, so the other methods depend on that having run first.
 */
package russian.english.translator.ui.fragment

import app.delegate.LanguageManager

import rating.FeedbackDialog

import settings.AppTheme
import settings.PlaybackSpeed
import settings.TextSize

import databinding.FragmentSettingsBinding

import app.prefs.PrefsStore

import app.messages.dialog.ClickListener
import app.messages.dialog.SettingsSelectionHandler
import app.messages.dialog.SettingsToggleListener

import app.translate.SettingsViewModel

import app.ui.list.OptionsAdapter

import app.callback.Callback

import dialog.OfflineDownloadDialog

import russian.english.translator.R

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.dispatch3.DialogBuilder

class SettingsFragment : Fragment(), View.OnClickListener {
    var _binding: FragmentSettingsBinding? = null
    /**
     * Non-null view of the nullable _binding; reading it while _binding is null throws, so it is
     * only valid between onCreateView and onDestroyView.
     */
    private val binding: FragmentSettingsBinding get() = _binding!!
    lateinit var switchOfflineTranslation: SwitchCompat
    lateinit var switchShowKeyboard: SwitchCompat
    lateinit var switchClipboardSearch: SwitchCompat
    lateinit var switchDialogAutoPlay: SwitchCompat
    lateinit var tvTheme: TextView
    lateinit var spHelper: PrefsStore
    lateinit var languageManager: LanguageManager
    lateinit var tvAudioSpeed: TextView
    lateinit var tvTextSize: TextView
    /**
     * Cached root view; when it is already set, onCreateView hands it back and skips inflation and
     * every setup step below.
     */
    var rootView: ScrollView? = null
    /**
     * Obtained from the activity's ViewModelProvider, so it is the instance scoped to the hosting
     * activity, not to this fragment.
     */
    lateinit var viewModel: SettingsViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (rootView != null) return rootView!!

        _binding = FragmentSettingsBinding.inflate(inflater, container, false)
        rootView = binding.root
        switchOfflineTranslation = binding.switchOffline
        switchShowKeyboard = binding.switchKeyboard
        switchClipboardSearch = binding.switchClipboard
        switchDialogAutoPlay = binding.switchDialog
        tvAudioSpeed = binding.tvAudioSpeed
        tvTextSize = binding.tvTextSize
        tvTheme = binding.tvTheme
        spHelper = PrefsStore.getInstance(requireContext())
        languageManager = LanguageManager(requireContext())

        switchOfflineTranslation.isVisible = true
        binding.layoutRefundPolicy.isVisible = true
        // The offline translation row is shown only when the language manager reports both
        // languages; otherwise the whole row is hidden, not just its switch.
        if (!languageManager.hasBothLanguages())
            binding.layoutOfflineTranslation.isVisible = false
        // The audio speed row only matters when one of the languages can be spoken
        if (!languageManager.getSourceLanguage().isTextToSpeechSupported)
            // Nested so the row is hidden only when neither the source nor the target language
            // supports speech.
            if (!languageManager.getTargetLanguage().isTextToSpeechSupported)
                binding.layoutAudioSpeed.isVisible = false

        // A missing key reads as false, so a fresh install starts with offline translation
        // unchecked.
        switchOfflineTranslation.isChecked =
            spHelper.prefs.getBoolean("OfflineFileDownloaded", false)

        // Once the download is recorded, the switch is locked on so it cannot be turned back off
        // from here.
        if (switchOfflineTranslation.isChecked)
            switchOfflineTranslation.isEnabled = false

        switchShowKeyboard.isChecked =
            spHelper.prefs.getBoolean("ShowKeyboard", false)

        switchClipboardSearch.isChecked =
            spHelper.prefs.getBoolean("ClipboardSearch", false)

        switchDialogAutoPlay.isChecked = spHelper.isAutoPlayEnabled()

        // Every row routes to onClick below, which dispatches on the clicked view's id.
        binding.layoutTheme.setOnClickListener(this)
        binding.layoutOfflineTranslation.setOnClickListener(this)
        binding.layoutShowKeyboard.setOnClickListener(this)
        binding.layoutClipboardSearch.setOnClickListener(this)
        binding.layoutTextSize.setOnClickListener(this)
        binding.layoutAudioSpeed.setOnClickListener(this)
        binding.layoutFeedback.setOnClickListener(this)
        binding.layoutRefundPolicy.setOnClickListener(this)
        binding.layoutShareApp.setOnClickListener(this)
        binding.layoutPrivacyPolicy.setOnClickListener(this)
        binding.layoutDialogAutoPlay.setOnClickListener(this)

        // Listeners are attached only after the saved states are applied above, so loading the
        // initial values does not fire them. Each switch passes its own index: offline 0, keyboard
        // 1, clipboard 2, auto-play 3.
        switchOfflineTranslation.setOnCheckedChangeListener(
            SettingsToggleListener(this, 0)
        )
        switchShowKeyboard.setOnCheckedChangeListener(
            SettingsToggleListener(this, 1)
        )
        switchClipboardSearch.setOnCheckedChangeListener(
            SettingsToggleListener(this, 2)
        )
        switchDialogAutoPlay.setOnCheckedChangeListener(
            SettingsToggleListener(this, 3)
        )

        // Defaults to 1.0f when no speed has been stored; onClick reads the same key with the same
        // default.
        val savedSpeed = spHelper.prefs.getFloat(
            "playSpeed",
            1.0f
        )
        tvAudioSpeed.setText(PlaybackSpeed.fromSpeed(savedSpeed).label)

        // PlaybackSpeed and TextSize each map the stored number back to an entry whose label fills
        // the summary text.
        tvTextSize.setText(TextSize.fromSize(spHelper.getTextSize()).label)

        // Must come after spHelper and tvTheme are assigned above, since it reads both lateinit
        // fields.
        updateThemeLabel()

        binding.languageInclude.root.isVisible = true
        // The language include's root and its text view get the same listener type with different
        // indices, 1 and 0.
        binding.languageInclude.root.setOnClickListener(
            ClickListener(this, 1)
        )
        binding.languageInclude.text.setOnClickListener(
            ClickListener(this, 0)
        )

        return rootView!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding reference when the view is destroyed; rootView is not cleared here.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel = ViewModelProvider(requireActivity())[SettingsViewModel::class.java]
    }

    /**
     * Recomputes the theme summary from the "app_theme" preference. A missing key or a null value
     * falls back to the SYSTEM name. A stored name that is not an AppTheme constant makes valueOf
     * throw, which also yields SYSTEM; for example, a stored "OLD" shows the SYSTEM label.
     */
    fun updateThemeLabel() {
        val themeName = spHelper.prefs.getString(
            "app_theme", AppTheme.SYSTEM.name
        ) ?: AppTheme.SYSTEM.name
        val theme = try {
            AppTheme.valueOf(themeName)
        } catch (e: IllegalArgumentException) {
            AppTheme.SYSTEM
        }
        tvTheme.text = getString(theme.labelRes)
    }

    /**
     * Looks up the progress view in the activity's layout, not the fragment's, and passes it with
     * the offline switch to the dialog. The same "OfflineFileDownloaded" flag used in onCreateView
     * decides whether a download starts or the already-downloaded state is shown.
     */
    fun showOfflineDownloadDialog() {
        val progressBar =
            requireActivity().findViewById<LinearLayout>(R.id.progressBar)
        val offlineDialog = OfflineDownloadDialog(
            context = requireActivity(),
            progressTab = progressBar,
            switchOfflineTranslation = switchOfflineTranslation
        )
        if (!spHelper.prefs.getBoolean("OfflineFileDownloaded", false))
            offlineDialog.startDownload()
        else offlineDialog.showDownloaded()
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // The three list dialogs below (text size, audio speed, theme) share one layout and
            // the same setup. Each window gets a transparent background and is 90% of the screen
            // width, e.g. 1080 px wide gives 972 px. Height wraps the list content.
            R.id.layoutTextSize -> {
                val dialog = Dialog(requireActivity())
                dialog.setCancelable(true)
                dialog.setContentView(R.layout.dialog_with_items)
                dialog.window?.apply {
                    setBackgroundDrawableResource(android.R.color.transparent)
                    setLayout(
                        (resources.displayMetrics.widthPixels * 0.9).toInt(),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                val textTitle = dialog.requireViewById<TextView>(R.id.tvTitle)
                val imageIcon = dialog.requireViewById<ImageView>(R.id.imageIcon)
                textTitle.text = getString(R.string.text_size)
                imageIcon.setImageResource(R.drawable.icon_text_size_dialog)

                val recyclerView: RecyclerView =
                    dialog.requireViewById(R.id.recyclerView)
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                val textSize = spHelper.getTextSize()
                // A stored size that matches no entry pre-selects NORMAL, so the adapter always
                // gets a current item.
                val currentSize =
                    TextSize.entries.firstOrNull { it.size == textSize } ?: TextSize.NORMAL

                val adapter = OptionsAdapter(
                    TextSize.entries,
                    currentSize,
                    SettingsSelectionHandler(
                        this, dialog, 1
                    )
                )
                recyclerView.adapter = adapter

                dialog.show()
            }

            R.id.layoutAudioSpeed -> {
                val dialog = Dialog(requireActivity())
                dialog.setCancelable(true)
                dialog.setContentView(R.layout.dialog_with_items)
                dialog.window?.apply {
                    setBackgroundDrawableResource(android.R.color.transparent)
                    setLayout(
                        (resources.displayMetrics.widthPixels * 0.9).toInt(),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                val textTitle = dialog.requireViewById<TextView>(R.id.tvTitle)
                val imageIcon = dialog.requireViewById<ImageView>(R.id.imageIcon)
                textTitle.text = getString(R.string.playback_speed)
                imageIcon.setImageResource(R.drawable.icon_audio_speed_dialog)

                val recyclerView: RecyclerView =
                    dialog.requireViewById(R.id.recyclerView)
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                val currentSpeed = spHelper.prefs.getFloat(
                    "playSpeed",
                    1.0f
                )

                // The value read here uses the same key and 1.0f default as the summary set in
                // onCreateView, so the dialog's pre-selected entry matches the label shown.
                val currentPlaybackSpeed = PlaybackSpeed.fromSpeed(currentSpeed)

                val adapter = OptionsAdapter(
                    PlaybackSpeed.entries,
                    currentPlaybackSpeed,
                    SettingsSelectionHandler(
                        this, dialog, 2
                    )
                )
                recyclerView.adapter = adapter

                dialog.show()
            }

            // Tapping the row flips its switch. Changing isChecked fires the switch's
            // checked-change listener, so a row tap takes the same path as tapping the switch
            // itself.
            R.id.layoutShowKeyboard -> {
                switchShowKeyboard.isChecked = !switchShowKeyboard.isChecked
            }

            R.id.layoutClipboardSearch -> {
                switchClipboardSearch.isChecked = !switchClipboardSearch.isChecked
            }

            R.id.layoutDialogAutoPlay -> {
                switchDialogAutoPlay.isChecked = !switchDialogAutoPlay.isChecked
            }

            R.id.layoutOfflineTranslation -> {
                // Opens the dialog even when the switch is disabled after a finished download;
                // showOfflineDownloadDialog then shows the downloaded state.
                showOfflineDownloadDialog()
            }

            R.id.layoutRefundPolicy -> {
                val dialogBuilder = DialogBuilder(requireActivity())
                dialogBuilder.title = getString(R.string.refund_policies)
                dialogBuilder.message = getString(R.string.refund_policy_description)
                // The !! throws if the drawable cannot be loaded from the activity.
                dialogBuilder.icon = requireActivity().getDrawable(R.drawable.settings24)!!
                dialogBuilder.positiveText = getString(R.string.text_continue)
                dialogBuilder.onPositive = Callback(
                    7,
                    this
                )
                dialogBuilder.negativeText = getString(R.string.exit)
                // Only the positive button gets a callback; the negative button has none assigned.
                dialogBuilder.onNegative = null
                dialogBuilder.show()
            }

            R.id.layoutPrivacyPolicy -> {
                val intent = Intent(Intent.ACTION_VIEW).apply {
                    data =
                        Uri.parse("https://app-privacy.example/policy")
                }
                // The activity starts only when some installed app can handle the view intent;
                // otherwise the tap does nothing, rather than throwing ActivityNotFoundException.
                if (intent.resolveActivity(requireActivity().packageManager) != null)
                    startActivity(intent)
            }

            R.id.layoutTheme -> {
                val dialog = Dialog(requireActivity())
                dialog.setCancelable(true)
                dialog.setContentView(R.layout.dialog_with_items)
                dialog.window?.apply {
                    setBackgroundDrawableResource(android.R.color.transparent)
                    setLayout(
                        (resources.displayMetrics.widthPixels * 0.9).toInt(),
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }
                val textTitle = dialog.requireViewById<TextView>(R.id.tvTitle)
                val imageIcon = dialog.requireViewById<ImageView>(R.id.imageIcon)
                textTitle.text = getString(R.string.theme)
                imageIcon.setImageResource(R.drawable.settings_icon_theme_dialog)

                val recyclerView: RecyclerView =
                    dialog.requireViewById(R.id.recyclerView)
                recyclerView.layoutManager = LinearLayoutManager(requireContext())
                // Same fallback as updateThemeLabel: a missing, null or unknown stored name
                // pre-selects SYSTEM in the list.
                val currentTheme = spHelper.prefs.getString(
                    "app_theme", AppTheme.SYSTEM.name
                ) ?: AppTheme.SYSTEM.name
                val theme = try {
                    AppTheme.valueOf(currentTheme)
                } catch (e: IllegalArgumentException) {
                    AppTheme.SYSTEM
                }

                val adapter = OptionsAdapter(
                    AppTheme.entries,
                    theme,
                    SettingsSelectionHandler(
                        this, dialog, 0
                    )
                )
                recyclerView.adapter = adapter

                dialog.show()
            }

            R.id.layoutFeedback -> {
                val dialog = FeedbackDialog(requireActivity())
                dialog.show()
            }

            R.id.layoutShareApp -> {
                val intent = Intent(Intent.ACTION_SEND)
                val packageName = requireActivity().packageName
                intent.type = "text/plain"
                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    getString(R.string.app)
                )
                intent.putExtra(
                    Intent.EXTRA_TEXT,
                    "https://play.google.com/store/apps/details?id=${packageName}\n"
                )
                // The chooser gets an empty title, and there is no resolve check before it starts,
                // unlike the privacy policy branch.
                startActivity(Intent.createChooser(intent, ""))
            }
        }
    }
}

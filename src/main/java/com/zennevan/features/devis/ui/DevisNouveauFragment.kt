/*
 * Shows the tabbed screen for creating or editing a devis and adds voice dictation into whichever
 * text field last had focus. The activity-scoped DevisViewModel is shared with the child tabs, and
 * onCreate decides whether to load a file, start a new devis or keep the state it already holds.
 * onViewCreated wires the pager, the tab titles, the toast observer, a window-wide focus listener
 * and the SpeechHelper callbacks. The microphone button toggles listening, asking for RECORD_AUDIO
 * first if needed, and recognized text is spliced into the remembered field at its selection.
 * onDestroyView releases the helper, unregisters the focus listener and drops the binding.
 */
package com.zennevan.features.devis.ui

import android.Manifest
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.color.MaterialColors
import com.google.android.material.tabs.TabLayoutMediator
import com.zennevan.R
import com.zennevan.core.speech.SpeechHelper
import com.zennevan.databinding.FragmentDevisNouveauBinding
import com.zennevan.features.devis.ui.adapters.DevisTabsAdapter
import java.lang.ref.WeakReference

class DevisNouveauFragment : Fragment() {

    private var _binding: FragmentDevisNouveauBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView; outside that window _binding is null and
     * this getter throws.
     */
    private val binding: FragmentDevisNouveauBinding get() = _binding!!

    private lateinit var vm: DevisViewModel

    // Dictée vocale
    private var speechHelper: SpeechHelper? = null
    /**
     * Set when listening is requested and cleared by a result, an error or a manual stop; the
     * button click reads it to choose between stopping and starting.
     */
    private var isListening: Boolean = false

    // Dernier champ de saisie ayant reçu le focus (référence faible)
    private var lastFocusedEditText: WeakReference<EditText>? = null
    /**
     * Kept so onDestroyView can remove this exact instance from the activity's decor view, which
     * outlives this fragment's view.
     */
    private var focusListener: ViewTreeObserver.OnGlobalFocusChangeListener? = null

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment is started; a grant starts dictation at once, a refusal shows a long
     * toast.
     */
    private val requestMicPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) startSpeechRecognition()
        else Toast.makeText(requireContext(), "Permission microphone refusée — la dictée vocale est désactivée", Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ViewModel PARTAGÉ avec l'Activity (accessible par les onglets enfants)
        vm = ViewModelProvider(requireActivity())[DevisViewModel::class.java]

        // Example: with no arguments at all, devisFile is null and fromPlanning is false, so a
        // fresh devis is started.
        val devisFile        = arguments?.getString("arg_devis_file")
        val fromPlanning     = arguments?.getBoolean("arg_from_planning", false) ?: false

        // An existing file takes precedence. When opened from the planning screen without a file,
        // or recreated while the shared ViewModel still holds the devis being edited, neither call
        // runs, so the shared ViewModel keeps whatever state it already holds.
        when {
            savedInstanceState != null && vm.devis != null -> {}
            !devisFile.isNullOrBlank() -> vm.startEditing(devisFile)
            !fromPlanning               -> vm.startNewDevis()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDevisNouveauBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.viewPagerDevis.adapter = DevisTabsAdapter(this)
        // Pages up to two positions from the current one stay created, so the other tabs keep
        // their views while the user switches.
        binding.viewPagerDevis.offscreenPageLimit = 2

        // Each tab gets a custom title view inflated from tab_title; positions 0 and 1 have fixed
        // titles and any other position gets the caractéristiques title.
        TabLayoutMediator(binding.tabLayoutDevis, binding.viewPagerDevis) { tab, position ->
            val v = LayoutInflater.from(requireContext())
                .inflate(R.layout.tab_title, binding.tabLayoutDevis, false) as TextView
            v.text = when (position) {
                0    -> getString(R.string.tab_devis)
                1    -> getString(R.string.tab_client)
                else -> getString(R.string.tab_caracteristiques)
            }
            tab.customView = v
        }.attach()

        // Messages Toast émis par le ViewModel
        vm.toast.observe(viewLifecycleOwner) { msg ->
            msg?.let {
                Toast.makeText(requireContext(), it, Toast.LENGTH_SHORT).show()
                // Clearing after display stops the same message from being shown again when the
                // LiveData is re-observed, for instance after the view is recreated.
                vm.clearToast()
            }
        }

        // Dictée vocale — suivi du champ actif via hiérarchie d'écoute globale
        setupFocusTracking()
        setupSpeechFab()
    }

    // ── Dictée vocale ─────────────────────────────────────────────────────────

    private fun setupFocusTracking() {
        // Enregistre le dernier EditText qui reçoit le focus
        val listener = ViewTreeObserver.OnGlobalFocusChangeListener { _, newFocus ->
            if (newFocus is EditText) lastFocusedEditText = WeakReference(newFocus)
        }
        focusListener = listener
        // Listening on the activity's decor view also catches focus changes inside the child tab
        // fragments; only EditText targets are recorded, so focusing another kind of view keeps
        // the previous field.
        requireActivity().window.decorView.viewTreeObserver
            .addOnGlobalFocusChangeListener(listener)
    }

    private fun setupSpeechFab() {
        val helper = SpeechHelper(requireContext())

        // The button turns to its recording look only once the recognizer reports it is ready, not
        // when the click happens.
        helper.onReadyForSpeech = {
            setFabState(recording = true)
        }
        helper.onEndOfSpeech = {
            setFabState(recording = false)
        }
        helper.onResult = { spoken ->
            isListening = false
            setFabState(recording = false)
            injectText(spoken)
        }
        helper.onError = { msg ->
            isListening = false
            setFabState(recording = false)
            // Les erreurs "aucune correspondance" / "timeout" sont communes → silencieuses
            val ignoredErrors = setOf("Aucune correspondance", "Délai d'écoute dépassé")
            if (msg !in ignoredErrors) {
                Toast.makeText(requireContext(), "Dictée : $msg", Toast.LENGTH_SHORT).show()
            }
        }

        speechHelper = helper

        binding.fabVoice.setOnClickListener {
            if (isListening) {
                speechHelper?.stopListening()
                isListening = false
                setFabState(recording = false)
            } else {
                checkPermissionAndStart()
            }
        }
    }

    private fun checkPermissionAndStart() {
        val granted = ContextCompat.checkSelfPermission(
            requireContext(), Manifest.permission.RECORD_AUDIO
        ) == PackageManager.PERMISSION_GRANTED
        // When the permission is missing, the launcher's callback decides whether listening
        // starts.
        if (granted) startSpeechRecognition()
        else requestMicPermission.launch(Manifest.permission.RECORD_AUDIO)
    }

    private fun startSpeechRecognition() {
        isListening = true
        speechHelper?.startListening()
    }

    private fun setFabState(recording: Boolean) {
        // Speech callbacks can arrive after the fragment is detached, when requireContext would
        // throw.
        if (!isAdded) return
        binding.fabVoice.apply {
            if (recording) {
                setImageResource(R.drawable.ic_stop)
                backgroundTintList = ColorStateList.valueOf(
                    ContextCompat.getColor(requireContext(), android.R.color.holo_red_dark)
                )
            } else {
                setImageResource(R.drawable.ic_mic)
                backgroundTintList = ColorStateList.valueOf(
                    MaterialColors.getColor(this, android.R.attr.colorPrimary)
                )
            }
        }
    }

    private fun injectText(text: String) {
        val et = lastFocusedEditText?.get()
        if (et != null) {
            // A selection of -1 (no cursor) is clamped to 0. Example: "abc" with the cursor at 3
            // and spoken "def" gives prefix " ", and replacing 3..3 yields "abc def"; in an empty
            // field no space is added. min/max normalizes a selection dragged backwards.
            val start = et.selectionStart.coerceAtLeast(0)
            val end   = et.selectionEnd.coerceAtLeast(0)
            // Ajoute un espace avant si on n'est pas en début de champ
            val prefix = if (et.text.isNotEmpty() && start > 0) " " else ""
            val toInsert = prefix + text
            et.text?.replace(minOf(start, end), maxOf(start, end), toInsert)
        } else {
            Toast.makeText(requireContext(), "Appuyez d'abord sur un champ de saisie", Toast.LENGTH_SHORT).show()
        }
    }

    // ─────────────────────────────────────────────────────────────────────────

    override fun onDestroyView() {
        super.onDestroyView()
        // The recognizer is destroyed with the view, so a new SpeechHelper is built in the next
        // onViewCreated.
        speechHelper?.destroy()
        speechHelper = null
        focusListener?.let {
            requireActivity().window.decorView.viewTreeObserver.removeOnGlobalFocusChangeListener(it)
        }
        focusListener = null
        _binding = null
    }
}

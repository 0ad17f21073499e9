/*
 * Drives the Jarvis assistant screen from JarvisViewModel. Typed text, dictated text and canvas
 * drawings are sent through the ViewModel, and its LiveData streams drive the typing indicator,
 * the latest reply and a widget chosen by the reply. The widget container is rebuilt only when the
 * widget type changes, tracked in shownWidget, and its controls write back to the ViewModel
 * (slider traits) or to the canvas view. The idle view is recomputed whenever the reply overlay or
 * the widget changes. Dictation goes through SpeechHelper, whose callbacks and the isListening
 * flag keep the mic button in sync, with the microphone permission requested when it is not yet
 * granted.
 */
package com.zennevan.features.jarvis.ui

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zennevan.R
import com.zennevan.core.speech.SpeechHelper
import com.zennevan.databinding.FragmentJarvisBinding
import com.zennevan.databinding.JarvisWidgetCanvasBinding
import com.zennevan.databinding.JarvisWidgetSlidersBinding
import com.zennevan.features.jarvis.data.JarvisWidgetState

/** Écran de l'assistant Jarvis : saisie ou dictée, dernière réponse, widget demandé par la réponse. */
class JarvisFragment : Fragment() {

    private var _binding: FragmentJarvisBinding? = null
    /**
     * Throws if used outside the view's lifetime, since onDestroyView sets _binding back to null.
     */
    private val binding: FragmentJarvisBinding get() = _binding!!

    /**
     * Scoped to this fragment, so it survives configuration changes and ends with the fragment.
     */
    private lateinit var vm: JarvisViewModel

    // Dictée vocale
    private var speechHelper: SpeechHelper? = null
    /**
     * True from startSpeechRecognition until a result, an error or a manual stop. onReadyForSpeech
     * and onEndOfSpeech only change the icon, not this flag.
     */
    private var isListening: Boolean = false

    /** Type du widget affiché : Canvas est ré-émis à l'identique, et le recréer effacerait le dessin. */
    private var shownWidget: Class<*>? = null

    /**
     * Registered as a field initializer, because the Activity Result API requires registration
     * before the fragment is started. Granting the permission starts dictation right away.
     */
    private val requestMicPermission = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { granted ->
        if (granted) startSpeechRecognition()
        else Toast.makeText(requireContext(), "Permission microphone refusée — la dictée vocale est désactivée", Toast.LENGTH_LONG).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        vm = ViewModelProvider(this)[JarvisViewModel::class.java]
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentJarvisBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The field is cleared right after the call, so the ViewModel receives the text as a
        // String taken beforehand.
        binding.btnSend.setOnClickListener {
            vm.sendMessage(binding.editMessage.text.toString())
            binding.editMessage.text?.clear()
        }
        binding.btnKeyboard.setOnClickListener {
            // Toggles the input overlay, and requests focus only when the overlay opens.
            binding.inputOverlay.isVisible = !binding.inputOverlay.isVisible
            if (binding.inputOverlay.isVisible) binding.editMessage.requestFocus()
        }
        setupSpeech()

        vm.loading.observe(viewLifecycleOwner) { binding.textTyping.isVisible = it }
        // A null reply is ignored, so the overlay keeps its current state instead of being hidden.
        vm.latestResponse.observe(viewLifecycleOwner) { response ->
            if (response == null) return@observe
            binding.textResponse.text = response
            binding.responseOverlay.isVisible = true
            // Recomputed because the reply overlay has just become visible.
            updateIdleView()
        }
        vm.widgetState.observe(viewLifecycleOwner) { showWidget(it) }
    }

    // ── Widgets ───────────────────────────────────────────────────────────────

    private fun showWidget(state: JarvisWidgetState) {
        // Compares runtime classes, not values. Two Sliders states with different traits count as
        // the same widget here, and an object state such as Canvas is not rebuilt when it is
        // emitted again.
        if (state.javaClass == shownWidget) return
        shownWidget = state.javaClass
        val container = binding.widgetContainer
        // Old widget views are removed before the new layout is inflated into the same container.
        container.removeAllViews()
        when (state) {
            is JarvisWidgetState.Sliders -> showSliders(state)
            JarvisWidgetState.Canvas -> showCanvas()
            JarvisWidgetState.None -> Unit
        }
        container.isVisible = state != JarvisWidgetState.None
        updateIdleView()
    }

    private fun showSliders(state: JarvisWidgetState.Sliders) {
        // Passing true to inflate attaches the layout straight to widgetContainer.
        val sliders = JarvisWidgetSlidersBinding.inflate(layoutInflater, binding.widgetContainer, true)
        state.traits.forEach { trait ->
            sliders.slidersContainer.addView(TextView(requireContext()).apply { text = "${trait.emoji} ${trait.label}" })
            sliders.slidersContainer.addView(SeekBar(requireContext()).apply {
                max = 100
                // trait.value is read as a fraction from 0 to 1: 0.35 gives progress 35, and toInt
                // truncates 0.357 to 35.
                progress = (trait.value * 100).toInt()
                setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                        // fromUser is ignored, so every reported change goes back to the
                        // ViewModel; progress 35 is sent as 0.35f. The initial progress is set
                        // before the listener exists, so it is not reported.
                        vm.updateTrait(trait.key, progress / 100f)
                    }
                    override fun onStartTrackingTouch(seekBar: SeekBar) {}
                    override fun onStopTrackingTouch(seekBar: SeekBar) {}
                })
            })
        }
    }

    private fun showCanvas() {
        val canvas = JarvisWidgetCanvasBinding.inflate(layoutInflater, binding.widgetContainer, true)
        PALETTE.forEach { couleur ->
            canvas.colorPalette.addView(View(requireContext()).apply {
                setBackgroundColor(couleur)
                // A width of 0 with weight 1 splits the row equally among the six swatches.
                layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                setOnClickListener { canvas.canvasView.currentColor = couleur }
            })
        }
        // DEFAULT_BRUSH_SIZE is truncated to an int for the seek bar. It is set before the
        // listener is attached, so the canvas keeps its own default brush size.
        canvas.brushSizeSeekBar.progress = JarvisCanvasView.DEFAULT_BRUSH_SIZE.toInt()
        canvas.brushSizeSeekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                canvas.canvasView.brushSize = progress.toFloat()
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        canvas.btnClear.setOnClickListener { canvas.canvasView.clear() }
        canvas.btnAnalyze.setOnClickListener {
            val png = canvas.canvasView.exportBase64Png()
            // A null export is treated as an empty drawing: the user sees a hint and nothing is
            // sent.
            if (png == null) {
                Toast.makeText(requireContext(), "Dessinez d'abord quelque chose", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // Le texte saisi sert de consigne, sinon une demande d'analyse simple
            val prompt = binding.editMessage.text.toString().trim().ifEmpty { "Analyse ce dessin" }
            vm.sendMessageWithImage(png, prompt)
            // The instruction text is cleared after use, just as the send button clears it.
            binding.editMessage.text?.clear()
        }
    }

    /** L'écran neutre n'apparaît que sans widget ni réponse. */
    private fun updateIdleView() {
        binding.idleView.isVisible = !binding.widgetContainer.isVisible && !binding.responseOverlay.isVisible
    }

    // ── Dictée vocale ─────────────────────────────────────────────────────────

    private fun setupSpeech() {
        // Created each time the view is created and destroyed in onDestroyView.
        val helper = SpeechHelper(requireContext())
        helper.onReadyForSpeech = { setMicState(listening = true) }
        helper.onEndOfSpeech = { setMicState(listening = false) }
        // A final result ends listening and is sent the same way as typed text.
        helper.onResult = { spoken ->
            isListening = false
            setMicState(listening = false)
            vm.sendMessage(spoken)
        }
        // The silent cases depend on these messages matching SpeechHelper's error strings exactly;
        // any other message is shown as a short toast.
        helper.onError = { msg ->
            isListening = false
            setMicState(listening = false)
            // Les erreurs "aucune correspondance" / "timeout" sont communes → silencieuses
            if (msg !in setOf("Aucune correspondance", "Délai d'écoute dépassé")) {
                Toast.makeText(requireContext(), "Dictée : $msg", Toast.LENGTH_SHORT).show()
            }
        }
        speechHelper = helper

        binding.btnMic.setOnClickListener {
            // A tap while listening stops recognition and resets the icon immediately, without
            // waiting for a callback.
            if (isListening) {
                speechHelper?.stopListening()
                isListening = false
                setMicState(listening = false)
            } else {
                // Checked on every tap, because the permission can be revoked from the system
                // settings at any time.
                val granted = ContextCompat.checkSelfPermission(
                    requireContext(), Manifest.permission.RECORD_AUDIO
                ) == PackageManager.PERMISSION_GRANTED
                if (granted) startSpeechRecognition()
                else requestMicPermission.launch(Manifest.permission.RECORD_AUDIO)
            }
        }
    }

    private fun startSpeechRecognition() {
        // The flag is set before starting, so a quick second tap already takes the stop branch.
        isListening = true
        speechHelper?.startListening()
    }

    private fun setMicState(listening: Boolean) {
        // Speech callbacks can arrive after the view is gone; this guard skips the icon update in
        // that case.
        if (!isAdded || _binding == null) return
        binding.btnMic.setImageResource(if (listening) R.drawable.ic_mic_active else R.drawable.ic_mic)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        speechHelper?.destroy()
        speechHelper = null
        // Reset so that the next view's empty container gets its widget again, even when the type
        // has not changed.
        shownWidget = null
        _binding = null
    }

    companion object {
        /** Couleurs proposées pour le pinceau (le blanc par défaut en premier). */
        private val PALETTE = intArrayOf(Color.WHITE, Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.MAGENTA)
    }
}

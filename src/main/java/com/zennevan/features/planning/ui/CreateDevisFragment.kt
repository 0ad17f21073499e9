/*
 * Shows a form that builds a PlanningDevisDTO for a chosen planning and hands it to
 * CreateDevisViewModel for saving, inside a PlanningFragment parent that it resizes and closes.
 * onViewCreated binds the views, wires the pickers, dropdowns and buttons, applies an optional
 * start-date argument, then asks the view model to load plannings and clients. Two coroutines
 * collect the view model's uiState and plannings flows: one toggles the loading overlay, shows
 * errors and closes the form on success, and the other refills the planning dropdown and keeps
 * planningSelectionne valid. The fields dateDebut, dateFin and planningSelectionne are shared by
 * the pickers, the dropdown listener and validerEtSauvegarder, which reads every field when Save
 * is pressed. The end date always follows the start date, and the end hour follows the start hour
 * plus one, capped at 23.
 */
package com.zennevan.features.planning.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.ImageButton
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.prileria.server.dto.commercial.ComClientDTO
import com.prileria.server.dto.planning.PlanningDTO
import com.prileria.server.dto.planning.PlanningDevisDTO
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zennevan.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.LocalTime
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch

/**
 * Fragment de création de devis.
 */
class CreateDevisFragment : Fragment(), ClientBottomSheet.ClientListener {

    companion object {
        const val TAG = "CreateDevisFragment"

        /**
         * Display labels for the type dropdown; the text of actvTypeClient is compared against
         * them, and they are mapped to and from upper-case API values in onClientSelected and
         * validerEtSauvegarder.
         */
        private const val TYPE_PARTICULIER = "Particulier"
        private const val TYPE_PROFESSIONNEL = "Professionnel"
        private const val TYPE_SUCCESSION = "Succession"
    }

    /**
     * Assigned in onViewCreated, so touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: CreateDevisViewModel

    // ── Vues ──────────────────────────────────────────────────────────────────
    internal lateinit var actvPlanning: AutoCompleteTextView
    private lateinit var btnFermerFormulaire: ImageButton
    private lateinit var btnSauvegarder: MaterialButton
    private lateinit var loadingOverlay: FrameLayout

    // Section planning
    private lateinit var btnDateDebut: MaterialButton
    private lateinit var etDebutHeure: TextInputEditText
    private lateinit var etDebutMinute: TextInputEditText
    private lateinit var btnDateFin: MaterialButton
    private lateinit var etFinHeure: TextInputEditText
    private lateinit var etFinMinute: TextInputEditText

    // Section client
    private lateinit var btnChoisirClient: MaterialButton
    private lateinit var actvTypeClient: AutoCompleteTextView
    private lateinit var tilFamille: TextInputLayout
    private lateinit var etFamille: TextInputEditText
    private lateinit var tilEntrepriseNom: TextInputLayout
    private lateinit var etEntrepriseNom: TextInputEditText
    private lateinit var tilSiret: TextInputLayout
    private lateinit var etSiret: TextInputEditText
    private lateinit var actvCivilite: AutoCompleteTextView
    private lateinit var etNom: TextInputEditText
    private lateinit var etPrenom: TextInputEditText
    private lateinit var etAdresse: TextInputEditText
    private lateinit var etComplement: TextInputEditText
    private lateinit var etCodePostal: TextInputEditText
    private lateinit var etVille: TextInputEditText
    private lateinit var etTelephone: TextInputEditText
    private lateinit var etEmail: TextInputEditText
    private lateinit var etInformations: TextInputEditText

    // ── État local ─────────────────────────────────────────────────────────────
    internal var planningSelectionne: PlanningDTO? = null
    /**
     * Starts as today, then may be replaced by the arg_debut_date argument or by the start picker.
     */
    internal var dateDebut: LocalDate = LocalDate.now()
    /**
     * Reset to dateDebut each time the start date changes, so only the end picker can make it
     * differ.
     */
    private var dateFin: LocalDate = LocalDate.now()

    /** Format court : "P9 — Nom du planning" */
    internal fun formatPlanning(p: PlanningDTO) =
        buildString {
            // With a null labelCourt, an id of 9 and a label of "Nord", this gives "P9 — Nord"; a
            // blank label leaves just "P9".
            append(p.labelCourt ?: "P${p.id}")
            if (!p.label.isNullOrBlank()) append(" — ${p.label}")
        }

    private val dateFormatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    // ── Cycle de vie ──────────────────────────────────────────────────────────
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_create_devis, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // ViewModelProvider(this) scopes the view model to this fragment, so it is shared by both
        // collectors and survives configuration changes.
        viewModel = ViewModelProvider(this)[CreateDevisViewModel::class.java]

        // bindViews must run first, because every init function below reads the lateinit views it
        // assigns.
        bindViews(view)
        initDatePickers()
        initPlanningDropdown()
        initTypeClientDropdown()
        initCiviliteDropdown()
        initClientButton()
        initCloseButton()
        initSaveButton()
        observeViewModel()

        // Préremplir la date depuis les arguments
        arguments?.getString("arg_debut_date")?.let { iso ->
            runCatching { LocalDate.parse(iso) }.getOrNull()?.let {
                // A missing or unparseable argument leaves dateDebut as today; parsing expects ISO
                // yyyy-MM-dd text.
                dateDebut = it
                // Needed because initDatePickers already wrote today's date on both buttons; this
                // rewrites them and the end time fields.
                autoRemplirDateFin()
            }
        }

        // Charger les plannings
        viewModel.chargerPlannings(dateDebut)
        // Called after the argument is applied, so chargerPlannings receives the pre-filled start
        // date.
        viewModel.chargerClients()

        // Auto-remplir l'heure de fin quand l'utilisateur tape l'heure de début
        initDebutHeureWatcher()

        // Drag handle pour redimensionner le panneau
        initDragHandle(view)
    }

    /** Auto-remplir HH Fin = HH Début + 1 h */
    private fun initDebutHeureWatcher() {
        etDebutHeure.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Empty or non-numeric input returns early and leaves the end hour as it was;
                // minutes are never touched here.
                val h = s?.toString()?.toIntOrNull() ?: return
                // Typing 7 gives "08", 22 gives "23", and 23 or anything higher stays "23" because
                // of the cap.
                etFinHeure.setText((h + 1).coerceAtMost(23).toString().padStart(2, '0'))
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    /** Geste drag pour redimensionner la hauteur du panneau. */
    private fun initDragHandle(view: View) {
        // Without a dragHandle view in the layout, the panel simply cannot be resized.
        val handle = view.findViewById<View>(R.id.dragHandle) ?: return
        val minH = resources.getDimensionPixelSize(R.dimen.create_devis_panel_min)
        val maxH = resources.getDimensionPixelSize(R.dimen.create_devis_panel_max)
        // Captured by the listener lambda, so the values from ACTION_DOWN persist across the
        // following ACTION_MOVE events.
        var startY = 0f
        var startHeight = 0

        handle.setOnTouchListener { _, event ->
            val planningFragment = parentFragment as? PlanningFragment

            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    startY = event.rawY
                    // The height is owned by the parent; with no PlanningFragment parent this is 0
                    // and the moves below change nothing.
                    startHeight = planningFragment?.getDevisContainerHeight() ?: 0
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    // Drag vers le haut = panneau plus haut
                    val delta = event.rawY - startY
                    // If startHeight is 600 px and the finger moves up 100 px, delta is -100 and
                    // the new height is 700, then clamped to minH..maxH.
                    val newHeight = (startHeight - delta.toInt()).coerceIn(minH, maxH)
                    planningFragment?.setDevisContainerHeight(newHeight)
                    true
                }
                else -> false
            }
        }
    }

    // ── Bindings ──────────────────────────────────────────────────────────────
    private fun bindViews(view: View) {
        actvPlanning = view.findViewById(R.id.actvPlanning)
        btnDateDebut = view.findViewById(R.id.btnDateDebut)
        etDebutHeure = view.findViewById(R.id.etDebutHeure)
        etDebutMinute = view.findViewById(R.id.etDebutMinute)
        btnDateFin = view.findViewById(R.id.btnDateFin)
        etFinHeure = view.findViewById(R.id.etFinHeure)
        etFinMinute = view.findViewById(R.id.etFinMinute)
        btnChoisirClient = view.findViewById(R.id.btnChoisirClient)
        actvTypeClient = view.findViewById(R.id.actvTypeClient)
        tilFamille = view.findViewById(R.id.tilFamille)
        etFamille = view.findViewById(R.id.etFamille)
        tilEntrepriseNom = view.findViewById(R.id.tilEntrepriseNom)
        etEntrepriseNom = view.findViewById(R.id.etEntrepriseNom)
        tilSiret = view.findViewById(R.id.tilSiret)
        etSiret = view.findViewById(R.id.etSiret)
        actvCivilite = view.findViewById(R.id.actvCivilite)
        // Assigning filters replaces any filters declared in the layout for this field, including
        // a length limit.
        etNom = view.findViewById<TextInputEditText>(R.id.etNom).apply {
            // Majuscules automatiques
            filters = arrayOf(InputFilter.AllCaps())
        }
        etPrenom = view.findViewById(R.id.etPrenom)
        etAdresse = view.findViewById(R.id.etAdresse)
        etComplement = view.findViewById(R.id.etComplement)
        etCodePostal = view.findViewById(R.id.etCodePostal)
        etVille = view.findViewById<TextInputEditText>(R.id.etVille).apply {
            filters = arrayOf(InputFilter.AllCaps())
        }
        etTelephone = view.findViewById(R.id.etTelephone)
        etEmail = view.findViewById(R.id.etEmail)
        etInformations = view.findViewById(R.id.etInformations)
        btnFermerFormulaire = view.findViewById(R.id.btnFermerFormulaire)
        btnSauvegarder = view.findViewById(R.id.btnSauvegarder)
        loadingOverlay = view.findViewById(R.id.loadingOverlay)
    }

    // ── Initialisation des composants ─────────────────────────────────────────
    private fun initDatePickers() {
        // This runs before the argument date is applied, so these texts show today until
        // autoRemplirDateFin overwrites them.
        btnDateDebut.text = dateDebut.format(dateFormatter)
        btnDateFin.text = dateFin.format(dateFormatter)

        btnDateDebut.setOnClickListener {
            DatePickerDialog(
                requireContext(),
                { _, y, m, d ->
                    dateDebut = LocalDate.of(y, m + 1, d)
                    btnDateDebut.text = dateDebut.format(dateFormatter)
                    autoRemplirDateFin()
                    // Refreshes the planning list for the new date; the plannings collector then
                    // rebuilds the dropdown and may change the selection.
                    viewModel.filtrerPlanningsParDate(dateDebut)
                },
                dateDebut.year, dateDebut.monthValue - 1, dateDebut.dayOfMonth
            ).show()
        }

        btnDateFin.setOnClickListener {
            DatePickerDialog(
                requireContext(),
                { _, y, m, d ->
                    dateFin = LocalDate.of(y, m + 1, d)
                    // Only dateFin changes here; the next change to the start date overwrites it.
                    btnDateFin.text = dateFin.format(dateFormatter)
                },
                dateFin.year, dateFin.monthValue - 1, dateFin.dayOfMonth
            ).show()
        }
    }

    /**
     * Règle universelle : date fin == date début, heure fin = heure début + 1h.
     */
    private fun autoRemplirDateFin() {
        btnDateDebut.text = dateDebut.format(dateFormatter)
        dateFin = dateDebut
        btnDateFin.text = dateFin.format(dateFormatter)

        // HEURE DÉBUT : utilise la valeur saisie par l'utilisateur, ne l'écrase pas
        // HEURE FIN : heure début + 1 h
        val heureDebut = etDebutHeure.text.toString().toIntOrNull() ?: 8
        val minuteDebut = etDebutMinute.text.toString().toIntOrNull() ?: 0
        val heureFin = (heureDebut + 1).coerceAtMost(23)
        etFinHeure.setText(heureFin.toString().padStart(2, '0'))
        etFinMinute.setText(minuteDebut.toString().padStart(2, '0'))
        // etDebutHeure et etDebutMinute restent inchangés (valeur utilisateur)
    }

    private fun initPlanningDropdown() {
        // The position indexes viewModel.plannings.value, which lines up because the collector
        // builds the adapter from that same list in the same order; typed text that matches no
        // item leaves the selection unchanged.
        actvPlanning.setOnItemClickListener { _, _, pos, _ ->
            planningSelectionne = viewModel.plannings.value.getOrNull(pos)
        }
    }

    private fun initTypeClientDropdown() {
        // The order matters because the item listener below indexes this list by position.
        val types = listOf(TYPE_PARTICULIER, TYPE_PROFESSIONNEL, TYPE_SUCCESSION)
        actvTypeClient.setAdapter(
            ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, types)
        )
        // Preselect "Particulier" so fields are visible immediately
        actvTypeClient.setText(TYPE_PARTICULIER, false)
        // setText does not fire the item click listener, so field visibility must be applied by
        // hand.
        showFieldsForType(TYPE_PARTICULIER)

        actvTypeClient.setOnItemClickListener { _, _, pos, _ ->
            showFieldsForType(types[pos])
        }
    }

    /**
     * Show only the fields that apply to the selected type.
     */
    private fun showFieldsForType(type: String) {
        // Any other text, including Particulier or hand-typed text, hides both the succession and
        // company sections.
        val isSuccession = type == TYPE_SUCCESSION
        val isProfessionnel = type == TYPE_PROFESSIONNEL

        tilFamille.visibility = if (isSuccession) View.VISIBLE else View.GONE
        tilEntrepriseNom.visibility = if (isProfessionnel) View.VISIBLE else View.GONE
        tilSiret.visibility = if (isProfessionnel) View.VISIBLE else View.GONE

        // Hidden fields are cleared so values typed under a previous type do not linger if the
        // user switches back.
        if (!isSuccession) etFamille.text?.clear()
        if (!isProfessionnel) {
            etEntrepriseNom.text?.clear()
            etSiret.text?.clear()
        }
    }

    private fun initCiviliteDropdown() {
        // The empty first entry lets the user clear the civility; blank text is saved as null.
        val civilites = listOf("", "M.", "Mme", "M. et Mme", "Autre")
        actvCivilite.setAdapter(
            ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, civilites)
        )
    }

    private fun initClientButton() {
        btnChoisirClient.setOnClickListener {
            // A new sheet is created on each click with the client list as it stands now, so it
            // may be empty if chargerClients has not yet delivered.
            val sheet = ClientBottomSheet()
            sheet.setClients(viewModel.clients.value)
            sheet.setListener(this)
            // The selection comes back through onClientSelected.
            sheet.show(parentFragmentManager, "ClientBottomSheet")
        }
    }

    override fun onClientSelected(client: ComClientDTO) {
        viewModel.selectionnerClient(client)

        // Type client
        val typeLabel = when (client.typeClient?.uppercase()) {
            "PROFESSIONNEL" -> TYPE_PROFESSIONNEL
            "SUCCESSION"    -> TYPE_SUCCESSION
            else            -> TYPE_PARTICULIER
        }
        actvTypeClient.setText(typeLabel, false)
        // Runs before the fields below are filled; those fields are then set whatever the type,
        // but only the ones for the saved type are read by validerEtSauvegarder.
        showFieldsForType(typeLabel)

        // Famille (Succession)
        etFamille.setText(client.successionFamille ?: "")

        // Entreprise (Professionnel)
        etEntrepriseNom.setText(client.entrepriseNom ?: "")
        etSiret.setText(client.entrepriseSiret ?: "")

        // Contact
        actvCivilite.setText(client.civilite ?: "", false)
        etNom.setText((client.nom ?: "").uppercase())
        etPrenom.setText(client.prenom ?: "")

        // Adresse
        etAdresse.setText(client.adresse ?: "")
        etComplement.setText(client.adresseComplement ?: "")
        etCodePostal.setText(client.codePostal ?: "")
        etVille.setText((client.ville ?: "").uppercase())

        // Contact
        etTelephone.setText(client.telephone ?: "")
        etEmail.setText(client.email ?: "")
    }

    private fun initCloseButton() {
        // Passes abandon = false, whereas a successful save passes true; what the flag changes is
        // up to PlanningFragment.
        btnFermerFormulaire.setOnClickListener {
            (parentFragment as? PlanningFragment)?.cacherFormulaireDevis(abandon = false)
        }
    }

    private fun initSaveButton() {
        btnSauvegarder.setOnClickListener { validerEtSauvegarder() }
    }

    // ── Validation + sauvegarde ───────────────────────────────────────────────
    private fun validerEtSauvegarder() {
        // Copied to a local val so it can be smart-cast to non-null after the check.
        val planning = planningSelectionne
        // Without a planning, saving stops here and only a snackbar is shown.
        if (planning == null) {
            Snackbar.make(requireView(), R.string.create_devis_error_planning, Snackbar.LENGTH_SHORT).show()
            return
        }

        // Empty or non-numeric fields fall back to 08:00–09:00; out-of-range values are clamped
        // below, so 25 becomes 23 and 75 becomes 59.
        val debutHeure = etDebutHeure.text.toString().toIntOrNull() ?: 8
        val debutMinute = etDebutMinute.text.toString().toIntOrNull() ?: 0
        val finHeure = etFinHeure.text.toString().toIntOrNull() ?: 9
        val finMinute = etFinMinute.text.toString().toIntOrNull() ?: 0

        // Any text other than the two special labels is sent as PARTICULIER.
        val typeClientLocal = actvTypeClient.text?.toString() ?: TYPE_PARTICULIER
        val typeClientApi = when (typeClientLocal) {
            TYPE_PROFESSIONNEL -> "PROFESSIONNEL"
            TYPE_SUCCESSION    -> "SUCCESSION"
            else               -> "PARTICULIER"
        }

        // Succession and company fields are set only for their own type and are otherwise left at
        // the DTO defaults.
        val planningDevis = PlanningDevisDTO().apply {
            fkPlanning = planning.id
            this.debut = LocalDateTime.of(dateDebut, LocalTime.of(
                debutHeure.coerceIn(0, 23), debutMinute.coerceIn(0, 59)))
            this.fin = LocalDateTime.of(dateFin, LocalTime.of(
                finHeure.coerceIn(0, 23), finMinute.coerceIn(0, 59)))
            // Unlike the fields below, a blank informations value is sent as an empty string
            // rather than null.
            this.informations = etInformations.text?.toString()?.trim()
            this.sourceCreation = "MOBILE_APP"
            this.typeClient = typeClientApi
            if (typeClientLocal == TYPE_SUCCESSION) {
                this.successionFamille = etFamille.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
            } else if (typeClientLocal == TYPE_PROFESSIONNEL) {
                this.entrepriseNom = etEntrepriseNom.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
                this.entrepriseSiret = etSiret.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
            }
            // Civility is not trimmed because it comes from a fixed list.
            this.civilite   = actvCivilite.text?.toString()?.takeIf { it.isNotBlank() }
            this.nom        = etNom.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
            this.prenom     = etPrenom.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
            this.adresse    = etAdresse.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
            this.complement = etComplement.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
            this.codePostal = etCodePostal.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
            this.ville      = etVille.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
            this.telephone  = etTelephone.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
            this.email      = etEmail.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
        }

        // The outcome arrives through uiState, which the first collector handles.
        viewModel.sauvegarder(planningDevis)
    }

    // ── Observers ─────────────────────────────────────────────────────────────
    private fun observeViewModel() {
        // Tied to the view lifecycle, so collection stops when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                when (state) {
                    is CreateDevisUiState.Loading, is CreateDevisUiState.Saving -> showLoading(true)
                    is CreateDevisUiState.Idle -> showLoading(false)
                    is CreateDevisUiState.Success -> {
                        showLoading(false)
                        // Refermer le formulaire
                        (parentFragment as? PlanningFragment)?.cacherFormulaireDevis(abandon = true)
                    }
                    is CreateDevisUiState.Error -> {
                        // The overlay is hidden first so the user can correct the form and retry.
                        showLoading(false)
                        val snackbar = Snackbar.make(requireView(), state.message, Snackbar.LENGTH_LONG)
                        // A retry action is offered only when no plannings are loaded, and it
                        // reloads for the current dateDebut.
                        if (viewModel.plannings.value.isEmpty()) {
                            snackbar.setAction(R.string.create_devis_reessayer) {
                                viewModel.chargerPlannings(dateDebut)
                            }
                        }
                        snackbar.show()
                    }
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission replaces the adapter, which keeps list positions aligned for the item
            // click listener.
            viewModel.plannings.collect { plannings ->
                val labels = plannings.map(::formatPlanning)
                // Always rebuild the adapter with the new labels
                actvPlanning.setAdapter(
                    ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, labels)
                )
                if (plannings.isNotEmpty()) {
                    // Preserve selection if still in the list, else pick first
                    val current = planningSelectionne
                    // If the selected id is 4 and the new list holds ids 7 and 4, the selection
                    // and text stay; if it holds 7 and 9, the first item, 7, is selected.
                    if (current == null || plannings.none { it.id == current.id }) {
                        planningSelectionne = plannings[0]
                        actvPlanning.setText(labels[0], false)
                    }
                } else {
                    // With an empty list the selection is cleared, so Save will refuse until
                    // plannings arrive.
                    planningSelectionne = null
                    actvPlanning.setText("", false)
                }
            }
        }
    }

    internal fun showLoading(show: Boolean) {
        loadingOverlay.visibility = if (show) View.VISIBLE else View.GONE
        // Disabling Save while the overlay is visible stops a second submission during Loading or
        // Saving.
        btnSauvegarder.isEnabled = !show
    }
}

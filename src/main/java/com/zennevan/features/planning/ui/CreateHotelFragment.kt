package com.zennevan.features.planning.ui

import android.app.DatePickerDialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prileria.server.dto.planning.PlanningDTO
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zennevan.R
import java.math.BigDecimal
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Écran "Créer un hôtel".
 *
 * Champs obligatoires :
 * - Date d'arrivée (DatePicker)
 * - Date de départ (DatePicker, liée à la date d'arrivée)
 * - Nom de l'hôtel
 * - Planning associé (AutoComplete ; le premier de la liste par défaut)
 *
 * Champs facultatifs : adresse, code postal, ville, téléphone, prix indicatif,
 * et des informations diverses cachées derrière un bouton "Ajouter une note".
 *
 * Le bouton Enregistrer n'est actif que si les 4 champs obligatoires sont remplis.
 *
 * En cas de succès : toast + retour en arrière.
 * En cas d'échec : toast + bouton re-cliquable.
 */
class CreateHotelFragment : Fragment() {

    companion object {
        const val TAG = "CreateHotelFragment"
    }

    private lateinit var viewModel: CreateHotelViewModel

    // ── Vues ─────────────────────────────────────────────────────────────────
    private lateinit var toolbar: MaterialToolbar
    private lateinit var tilArrivee: TextInputLayout
    private lateinit var etArrivee: TextInputEditText
    private lateinit var tilDepart: TextInputLayout
    private lateinit var etDepart: TextInputEditText
    private lateinit var tilPlanning: TextInputLayout
    private lateinit var actvPlanning: AutoCompleteTextView
    private lateinit var tilNom: TextInputLayout
    private lateinit var etNom: TextInputEditText
    private lateinit var tilAdresse: TextInputLayout
    private lateinit var etAdresse: TextInputEditText
    private lateinit var tilCodePostal: TextInputLayout
    private lateinit var etCodePostal: TextInputEditText
    private lateinit var tilVille: TextInputLayout
    private lateinit var etVille: TextInputEditText
    private lateinit var tilTelephone: TextInputLayout
    private lateinit var etTelephone: TextInputEditText
    private lateinit var tilPrix: TextInputLayout
    private lateinit var etPrix: TextInputEditText
    private lateinit var btnToggleInfos: MaterialButton
    private lateinit var tilInfos: TextInputLayout
    private lateinit var etInfos: TextInputEditText
    internal lateinit var btnEnregistrer: MaterialButton
    internal lateinit var progressEnregistrement: LinearProgressIndicator

    // ── États locaux ─────────────────────────────────────────────────────────
    private var dateArrivee: LocalDate? = null
    private var dateDepart: LocalDate? = null
    private var planningSelectionne: PlanningDTO? = null
    private var infosVisible = false

    /**
     * Dates are displayed as dd/MM/yyyy, for example 05/03/2025. The stored values stay LocalDate
     * and never depend on this text.
     */
    private val fmtDate = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.FRENCH)

    // ── Inflation ─────────────────────────────────────────────────────────────

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_create_hotel, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel = ViewModelProvider(this)[CreateHotelViewModel::class.java]

        // Views must be bound first because every init step below uses the lateinit fields.
        bindViews(view)
        initToolbar()
        initDatePickers()
        initPlanningSelector()
        initNomWatcher()
        initInfosToggle()
        initBoutonEnregistrer()
        // Observers are started before the plannings are requested.
        observeViewModel()
        viewModel.chargerPlannings()
    }

    // ── View bindings ─────────────────────────────────────────────────────────

    private fun bindViews(view: View) {
        toolbar = view.findViewById(R.id.toolbar)
        tilArrivee = view.findViewById(R.id.tilArrivee)
        etArrivee = view.findViewById(R.id.etArrivee)
        tilDepart = view.findViewById(R.id.tilDepart)
        etDepart = view.findViewById(R.id.etDepart)
        tilPlanning = view.findViewById(R.id.tilPlanning)
        actvPlanning = view.findViewById(R.id.actvPlanning)
        tilNom = view.findViewById(R.id.tilNom)
        etNom = view.findViewById(R.id.etNom)
        tilAdresse = view.findViewById(R.id.tilAdresse)
        etAdresse = view.findViewById(R.id.etAdresse)
        tilCodePostal = view.findViewById(R.id.tilCodePostal)
        etCodePostal = view.findViewById(R.id.etCodePostal)
        tilVille = view.findViewById(R.id.tilVille)
        etVille = view.findViewById(R.id.etVille)
        tilTelephone = view.findViewById(R.id.tilTelephone)
        etTelephone = view.findViewById(R.id.etTelephone)
        tilPrix = view.findViewById(R.id.tilPrix)
        etPrix = view.findViewById(R.id.etPrix)
        btnToggleInfos = view.findViewById(R.id.btnToggleInfos)
        tilInfos = view.findViewById(R.id.tilInfos)
        etInfos = view.findViewById(R.id.etInfos)
        btnEnregistrer = view.findViewById(R.id.btnEnregistrer)
        progressEnregistrement = view.findViewById(R.id.progressEnregistrement)
    }

    // ── Toolbar ───────────────────────────────────────────────────────────────

    private fun initToolbar() {
        toolbar.setNavigationOnClickListener { findNavController().popBackStack() }
    }

    // ── DatePickers ───────────────────────────────────────────────────────────

    private fun initDatePickers() {
        etArrivee.setOnClickListener { ouvrirPickerArrivee() }
        tilArrivee.setEndIconOnClickListener { ouvrirPickerArrivee() }

        // Le champ départ est désactivé jusqu'à ce que l'arrivée soit saisie
        tilDepart.isEnabled = false
    }

    private fun ouvrirPickerArrivee() {
        val base = dateArrivee ?: LocalDate.now()
        // DatePickerDialog uses 0-based months while LocalDate uses 1-based months. May is passed
        // as 4 and read back as month + 1 = 5.
        DatePickerDialog(requireContext(), { _, year, month, day ->
            val date = LocalDate.of(year, month + 1, day)
            dateArrivee = date
            etArrivee.setText(date.format(fmtDate))
            tilArrivee.error = null

            // Activer le champ départ et le placer au lendemain de l'arrivée s'il est vide ou antérieur
            tilDepart.isEnabled = true
            // A departure that is still empty or no longer after the new arrival is moved to the
            // next day, so the stay is at least one night. For example, arrival 12/05 with
            // departure 10/05 becomes departure 13/05.
            if (dateDepart == null || !dateDepart!!.isAfter(date)) {
                dateDepart = date.plusDays(1)
                etDepart.setText(dateDepart!!.format(fmtDate))
                tilDepart.error = null
            }

            // The departure listeners are attached only after the first arrival pick, so the
            // departure picker cannot open without an arrival date. Picking the arrival again just
            // replaces the same listeners.
            etDepart.setOnClickListener { ouvrirPickerDepart() }
            tilDepart.setEndIconOnClickListener { ouvrirPickerDepart() }

            validerFormulaire()
        }, base.year, base.monthValue - 1, base.dayOfMonth).show()
    }

    private fun ouvrirPickerDepart() {
        val base = dateArrivee ?: LocalDate.now()
        DatePickerDialog(requireContext(), { _, year, month, day ->
            val date = LocalDate.of(year, month + 1, day)
            // This picker is only reachable once an arrival date has been chosen, because its
            // listeners are attached in the arrival callback, so dateArrivee is set here. A
            // departure on or before the arrival day is rejected by clearing dateDepart, which
            // keeps the save button disabled through the error check in validerFormulaire.
            if (!date.isAfter(dateArrivee)) {
                tilDepart.error = getString(R.string.hotel_erreur_fin_avant_debut)
                dateDepart = null
            } else {
                tilDepart.error = null
                dateDepart = date
                etDepart.setText(date.format(fmtDate))
            }
            validerFormulaire()
        }, base.year, base.monthValue - 1, base.dayOfMonth).show()
    }

    // ── Sélecteur de planning ─────────────────────────────────────────────────

    private fun initPlanningSelector() {
        // Le contenu de l'adapter est alimenté quand la liste de plannings arrive
        actvPlanning.setOnItemClickListener { _, _, position, _ ->
            // On récupère la liste sauvegardée dans le tag du sélecteur
            val plannings = actvPlanning.tag as? List<PlanningDTO> ?: emptyList()
            // Positions index the list stored in the tag, which is built in the same order as the
            // adapter labels. An unknown position gives null, which disables saving.
            planningSelectionne = plannings.getOrNull(position)
            validerFormulaire()
        }
    }

    /**
     * Alimente le [AutoCompleteTextView] de sélection de planning.
     *
     * Si aucun planning n'est encore sélectionné, le premier de la liste est pré-sélectionné.
     */
    fun alimenterSelectorPlanning(plannings: List<PlanningDTO>) {
        // Label format: both parts give "court — long", then the long label alone, then the short
        // label, which may be empty.
        val labels = plannings.map { planning ->
            val court = planning.labelCourt ?: ""
            val long  = planning.label ?: ""
            when {
                court.isNotBlank() && long.isNotBlank() -> "$court — $long"
                long.isNotBlank()                       -> long
                else                                    -> court
            }
        }

        val adapter = ArrayAdapter(
            requireContext(),
            android.R.layout.simple_dropdown_item_1line,
            labels
        )
        actvPlanning.setAdapter(adapter)
        // Stocker la liste dans le tag pour récupérer l'objet au clic
        actvPlanning.tag = plannings

        // Pré-sélection du premier planning
        if (plannings.isNotEmpty() && planningSelectionne == null) {
            planningSelectionne = plannings[0]
            // Passing false sets the text without filtering the dropdown.
            actvPlanning.setText(labels[0], false) // false = pas de filtrage
            validerFormulaire()
        }
    }

    // ── Watcher sur le nom ────────────────────────────────────────────────────

    private fun initNomWatcher() {
        etNom.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            // Every edit of the name re-checks the form, so the button follows the name being
            // blank or not.
            override fun afterTextChanged(s: Editable?) { validerFormulaire() }
        })
    }

    // ── Toggle "Ajouter une note" ─────────────────────────────────────────────

    private fun initInfosToggle() {
        btnToggleInfos.setOnClickListener {
            // This only toggles the visibility of the note field. Any text already typed is kept
            // and is still sent when it is not blank.
            infosVisible = !infosVisible
            tilInfos.visibility = if (infosVisible) View.VISIBLE else View.GONE
            btnToggleInfos.text = if (infosVisible)
                getString(R.string.hotel_masquer_note)
            else
                getString(R.string.hotel_ajouter_note)
        }
    }

    // ── Bouton Enregistrer ────────────────────────────────────────────────────

    private fun initBoutonEnregistrer() {
        btnEnregistrer.setOnClickListener {
            // The button can be enabled from a stale state, so the form is checked again here. The
            // null returns below cannot trigger once validerFormulaire has returned true.
            if (!validerFormulaire()) return@setOnClickListener

            val arrivee   = dateArrivee ?: return@setOnClickListener
            val depart    = dateDepart  ?: return@setOnClickListener
            val planning  = planningSelectionne ?: return@setOnClickListener
            val nom       = etNom.text?.toString()?.trim() ?: ""
            val adresse      = etAdresse.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
            val codePostal   = etCodePostal.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
            val ville        = etVille.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
            val telephone    = etTelephone.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
            // A price that BigDecimal cannot parse, such as "12,50" with a comma, is sent as null
            // and does not block the save.
            val prixIndicatif = etPrix.text?.toString()?.trim()?.takeIf { it.isNotBlank() }
                ?.let { runCatching { BigDecimal(it) }.getOrNull() }
            val infos         = etInfos.text?.toString()?.trim()?.takeIf { it.isNotBlank() }

            viewModel.enregistrer(
                dateArrivee      = arrivee,
                dateDepart       = depart,
                fkPlanning       = planning.id ?: 0,
                nomHotel         = nom,
                adresse          = adresse,
                codePostal       = codePostal,
                ville            = ville,
                telephone        = telephone,
                prix             = prixIndicatif,
                informations     = infos
            )
        }
    }

    // ── Validation ────────────────────────────────────────────────────────────

    /**
     * Valide le formulaire et active/désactive le bouton Enregistrer.
     *
     * @return `true` si les 4 champs obligatoires sont remplis et valides.
     */
    private fun validerFormulaire(): Boolean {
        val arriveeOk  = dateArrivee != null
        // A departure date alone is not enough: an error still shown on its field also makes the
        // form invalid.
        val departOk   = dateDepart  != null && tilDepart.error == null
        val planningOk = planningSelectionne != null
        val nomOk      = !etNom.text?.toString()?.trim().isNullOrBlank()

        val valide = arriveeOk && departOk && planningOk && nomOk
        btnEnregistrer.isEnabled = valide
        return valide
    }

    // ── Observers ViewModel ───────────────────────────────────────────────────

    private fun observeViewModel() {
        // Liste des plannings
        viewLifecycleOwner.lifecycleScope.launch {
            // collectLatest drops an in-flight rebuild when a newer list arrives. Each list
            // replaces the adapter and the tag together.
            viewModel.plannings.collectLatest { plannings ->
                alimenterSelectorPlanning(plannings)
            }
        }

        // États d'UI d'enregistrement
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection is tied to the view lifecycle, so state updates never touch views after
            // onDestroyView.
            viewModel.uiState.collectLatest { state ->
                when (state) {
                    is CreateHotelUiState.Idle -> Unit

                    is CreateHotelUiState.Saving -> {
                        // Désactiver le bouton pendant l'enregistrement
                        btnEnregistrer.isEnabled = false
                        progressEnregistrement.visibility = View.VISIBLE
                    }

                    is CreateHotelUiState.Succes -> {
                        progressEnregistrement.visibility = View.GONE
                        Toast.makeText(
                            requireContext(),
                            getString(R.string.hotel_succes),
                            Toast.LENGTH_SHORT
                        ).show()
                        // Leaves the screen after success. The Saving state had already disabled
                        // the button.
                        findNavController().popBackStack()
                    }

                    is CreateHotelUiState.Erreur -> {
                        progressEnregistrement.visibility = View.GONE
                        // Saving disabled the button, so it is enabled again here to allow a retry
                        // with the same input.
                        btnEnregistrer.isEnabled = true // re-cliquable

                        // Message adapté au type d'erreur
                        val msg = if (
                            state.message.contains("Unable to resolve host", ignoreCase = true) ||
                            state.message.contains("timeout", ignoreCase = true)
                        ) {
                            getString(R.string.hotel_erreur_reseau)
                        } else {
                            getString(R.string.hotel_erreur_serveur)
                        }
                        Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
                    }

                    is CreateHotelUiState.Loading -> Unit
                }
            }
        }
    }
}

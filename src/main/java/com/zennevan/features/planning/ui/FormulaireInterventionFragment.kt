/*
 * Builds an intervention for one devis: the devis id, client name and postal code come from the
 * fragment arguments, the planning is picked from a dropdown filled by viewModel.planningsI, and
 * the start and end come from chained date-then-time pickers. Every date change sends both dates
 * to viewModel.mettreAJourRecap; the recap flow it feeds rebuilds the summary card of créneaux,
 * and the save button is enabled only when a planning, a start and a later end all exist. Clicking
 * save calls viewModel.enregistrer. The uiState flow then drives the progress indicator and a
 * toast, and pops the back stack on success. The fields planningSelectionne, dateDebut and dateFin
 * are the shared state that the pickers, the collectors and the button logic all read.
 */
package com.zennevan.features.planning.ui

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.prileria.server.dto.planning.PlanningDTO
import com.google.android.material.button.MaterialButton
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zennevan.R
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.launch

class FormulaireInterventionFragment : Fragment() {

    private lateinit var viewModel: InterventionViewModel

    // Arguments reçus
    private var devisId      = 0
    private var devisNom     = ""
    private var devisCp      = ""

    // Zone client
    private lateinit var tvDevisNom  : TextView
    private lateinit var tvDevisCp   : TextView

    // Zone planning I
    private lateinit var tilPlanningI : TextInputLayout
    private lateinit var actvPlanningI: AutoCompleteTextView
    /**
     * Stays null until planningsI emits a non-empty list (first item auto-selected) or the user
     * taps an item; the button and the save click both require it.
     */
    var planningSelectionne: PlanningDTO? = null

    // Zone durée
    private lateinit var tilDebut : TextInputLayout
    private lateinit var etDebut  : TextInputEditText
    private lateinit var tilFin   : TextInputLayout
    private lateinit var etFin    : TextInputEditText

    // Zone récapitulatif
    lateinit var cardRecap       : View
    lateinit var tvRecapTitre     : TextView
    lateinit var tvRecapSousTitre : TextView
    lateinit var layoutCreneaux  : LinearLayout

    // Bouton
    lateinit var btnEnregistrer         : MaterialButton
    lateinit var progressEnregistrement : CircularProgressIndicator

    // Dates internes
    private var dateDebut : LocalDateTime? = null
    private var dateFin   : LocalDateTime? = null

    /**
     * French day and month abbreviations with a 24-hour time; used for the text shown in etDebut
     * and etFin.
     */
    private val fmtAffichage = DateTimeFormatter.ofPattern("EEE dd MMM yyyy 'à' HH:mm", Locale.FRENCH)
    /**
     * Gives only the day part of a recap row; the hours are appended separately in the recap
     * collector.
     */
    val fmtRecap = DateTimeFormatter.ofPattern("EEE dd MMM", Locale.FRENCH)

    // ─── Lifecycle ────────────────────────────────────────────────────────────

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_formulaire_intervention, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Bundle.getInt yields 0 for a missing key, so the elvis operator only covers a null
        // arguments bundle; getString yields null for a missing key, which becomes an empty
        // string.
        devisId  = arguments?.getInt("arg_devis_id")          ?: 0
        devisNom = arguments?.getString("arg_devis_nom")      ?: ""
        devisCp  = arguments?.getString("arg_devis_cp")       ?: ""

        // Scoped to this fragment, so the ViewModel is shared by all collectors launched in
        // observeViewModel.
        viewModel = ViewModelProvider(this)[InterventionViewModel::class.java]

        // bindViews must run first because every following init call and collector touches the
        // lateinit views.
        bindViews(view)
        initDevisZone()
        initChampsFin()
        initBoutonEnregistrer()
        observeViewModel()

        // Requested after the collectors are launched, so the dropdown is filled from whatever
        // planningsI emits next.
        viewModel.chargerPlanningsI()
    }

    // ─── Init vues ────────────────────────────────────────────────────────────

    private fun bindViews(v: View) {
        tvDevisNom            = v.findViewById(R.id.tvDevisNomClient)
        tvDevisCp             = v.findViewById(R.id.tvDevisCodePostal)
        tilPlanningI          = v.findViewById(R.id.tilPlanningI)
        actvPlanningI         = v.findViewById(R.id.actvPlanningI)
        tilDebut              = v.findViewById(R.id.tilDebut)
        etDebut               = v.findViewById(R.id.etDebut)
        tilFin                = v.findViewById(R.id.tilFin)
        etFin                 = v.findViewById(R.id.etFin)
        cardRecap             = v.findViewById(R.id.cardRecap)
        tvRecapTitre          = v.findViewById(R.id.tvRecapTitre)
        tvRecapSousTitre      = v.findViewById(R.id.tvRecapSousTitre)
        layoutCreneaux        = v.findViewById(R.id.layoutCreneaux)
        btnEnregistrer        = v.findViewById(R.id.btnEnregistrer)
        progressEnregistrement = v.findViewById(R.id.progressEnregistrement)
    }

    private fun initDevisZone() {
        // A blank name only changes the displayed text; enregistrer still receives the raw
        // devisNom.
        tvDevisNom.text = if (devisNom.isBlank()) getString(R.string.devis_erp_nom_inconnu) else devisNom
        tvDevisCp.text  = devisCp

        // Only the start picker is bound here; the end field gets its listeners once a start time
        // is chosen.
        etDebut.setOnClickListener { ouvrirDatePickerDebut() }
        tilDebut.setEndIconOnClickListener { ouvrirDatePickerDebut() }
    }

    private fun initChampsFin() {
        // Grisé au départ — activé après sélection du début
        etFin.isEnabled  = false
        tilFin.isEnabled = false
    }


    private fun ouvrirDatePickerDebut() {
        val now = LocalDate.now()
        // DatePickerDialog uses 0-based months while LocalDate uses 1-based ones, hence the -1
        // when opening and the +1 in the callback (March is 2 in the picker).
        DatePickerDialog(requireContext(), { _, y, m, d ->
            ouvrirTimePickerDebut(LocalDate.of(y, m + 1, d))
        }, now.year, now.monthValue - 1, now.dayOfMonth).show()
    }

    private fun ouvrirTimePickerDebut(date: LocalDate) {
        // Opens at 08:00 in 24-hour mode; confirming a start always overwrites any earlier end
        // with start + 8 hours.
        TimePickerDialog(requireContext(), { _, h, min ->
            dateDebut = date.atTime(h, min)
            etDebut.setText(dateDebut?.format(fmtAffichage))

            // Activer le champ fin avec valeur par défaut début + 8h
            etFin.isEnabled  = true
            tilFin.isEnabled = true
            // Example: a start at 09:30 gives 17:30 the same day, while a start at 20:00 gives
            // 04:00 the next day.
            dateFin = dateDebut?.plusHours(8)
            etFin.setText(dateFin?.format(fmtAffichage))

            validerEtMettreAJour()

            // Bind ouverture picker sur le champ fin
            etFin.setOnClickListener  { ouvrirDatePickerFin() }
            tilFin.setEndIconOnClickListener { ouvrirDatePickerFin() }
        }, 8, 0, true).show()
    }

    private fun ouvrirDatePickerFin() {
        // The end picker opens on the start's date, or on today if no start exists.
        val base = dateDebut?.toLocalDate() ?: LocalDate.now()
        DatePickerDialog(requireContext(), { _, y, m, d ->
            ouvrirTimePickerFin(LocalDate.of(y, m + 1, d))
        }, base.year, base.monthValue - 1, base.dayOfMonth).show()
    }

    private fun ouvrirTimePickerFin(date: LocalDate) {
        // Opens at 17:00; the chosen date and time are checked against dateDebut before being
        // kept.
        TimePickerDialog(requireContext(), { _, h, min ->
            val candidate = date.atTime(h, min)
            // An end equal to the start is rejected as well, e.g. 08:00 to 08:00 the same day; the
            // rejected branch leaves the previous text in etFin but clears dateFin.
            if (dateDebut != null && !candidate.isAfter(dateDebut)) {
                tilFin.isErrorEnabled = true
                tilFin.error = getString(R.string.interv_erreur_fin_avant_debut)
                dateFin = null
            } else {
                tilFin.isErrorEnabled = false
                tilFin.error = null
                dateFin = candidate
                etFin.setText(candidate.format(fmtAffichage))
            }
            // Runs in both branches, so the recap and the button also reflect a cleared dateFin.
            validerEtMettreAJour()
        }, 17, 0, true).show()
    }

    private fun validerEtMettreAJour() {
        viewModel.mettreAJourRecap(dateDebut, dateFin)
        mettreAJourBouton()
    }

    fun mettreAJourBouton() {
        // The !! operators are reached only after the null checks on the same expression pass,
        // through && short-circuiting.
        btnEnregistrer.isEnabled = planningSelectionne != null
            && dateDebut != null
            && dateFin != null
            && dateFin!!.isAfter(dateDebut!!)
    }

    // ─── Bouton enregistrer ───────────────────────────────────────────────────

    private fun initBoutonEnregistrer() {
        btnEnregistrer.setOnClickListener {
            // The fields are checked again at click time; a planning whose id is null makes the
            // click do nothing.
            val planning = planningSelectionne ?: return@setOnClickListener
            val debut    = dateDebut            ?: return@setOnClickListener
            val fin      = dateFin              ?: return@setOnClickListener
            val planningId = planning.id        ?: return@setOnClickListener

            viewModel.enregistrer(
                fkDevis        = devisId,
                fkPlanning     = planningId,
                identiteClient = devisNom,
                codePostal     = devisCp,
                debut          = debut,
                fin            = fin
            )
        }
    }

    // ─── Observation ViewModel ────────────────────────────────────────────────

    private fun observeViewModel() {

        // Liste plannings I → remplir le dropdown
        viewLifecycleOwner.lifecycleScope.launch {
            // Each emission replaces both the adapter and the item listener, and the listener
            // captures this emission's list, so pos indexes the same list the labels came from.
            viewModel.planningsI.collect { plannings ->
                val libelles = plannings.map { formatPlanningI(it) }
                actvPlanningI.setAdapter(
                    ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, libelles)
                )
                //  Sélectionner automatiquement le premier item
                if (plannings.isNotEmpty() && planningSelectionne == null) {
                    planningSelectionne = plannings[0]
                    actvPlanningI.setText(libelles[0], false)
                    mettreAJourBouton()
                }

                actvPlanningI.setOnItemClickListener { _, _, pos, _ ->
                    planningSelectionne = plannings.getOrNull(pos)
                    mettreAJourBouton()
                }
            }
        }

        // Récapitulatif
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.recap.collect { recap ->
                if (recap.isEmpty()) {
                    cardRecap.visibility = View.GONE
                    return@collect
                }
                cardRecap.visibility = View.VISIBLE
                val n = recap.size
                tvRecapTitre.text    = getString(R.string.interv_recap_titre, n)
                tvRecapSousTitre.text = getString(R.string.interv_recap_sous_titre, n)

                // Cleared before adding so rows from the previous recap do not accumulate.
                layoutCreneaux.removeAllViews()
                recap.forEach { creneau ->
                    val tv = TextView(requireContext()).apply {
                        // Each row reads "<day> — HH:mm → HH:mm"; %02d pads, so hour 8 and minute
                        // 5 become 08:05.
                        text = "${creneau.debut.format(fmtRecap)} — " +
                            "${"%02d:%02d".format(creneau.debut.hour, creneau.debut.minute)} → " +
                            "${"%02d:%02d".format(creneau.fin.hour,   creneau.fin.minute)}"
                        textSize = 12f
                        // An ARGB literal with alpha FF; it is a Long in Kotlin because it exceeds
                        // Int range, hence toInt() for setTextColor.
                        setTextColor(0xFFE65100.toInt())
                    }
                    layoutCreneaux.addView(tv)
                }
            }
        }

        // État UI (loading, succès, erreur)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                when (state) {
                    is InterventionUiState.Saving -> {
                        // Saving disables the button, Error re-enables it, and Succes leaves the
                        // screen.
                        btnEnregistrer.isEnabled        = false
                        progressEnregistrement.visibility = View.VISIBLE
                    }
                    is InterventionUiState.Succes  -> {
                        progressEnregistrement.visibility = View.GONE
                        // Exactly 1 créneau uses the singular string; any other count, 0 included,
                        // uses the plural string with the count.
                        val msg = if (state.nbCreneaux == 1)
                            getString(R.string.interv_succes_single)
                        else
                            getString(R.string.interv_succes_multi, state.nbCreneaux)
                        Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
                        findNavController().popBackStack()
                    }
                    is InterventionUiState.Error   -> {
                        progressEnregistrement.visibility = View.GONE
                        btnEnregistrer.isEnabled = true
                        Toast.makeText(requireContext(), state.message, Toast.LENGTH_LONG).show()
                    }
                    else -> { progressEnregistrement.visibility = View.GONE }
                }
            }
        }
    }

    // ─── Helpers ──────────────────────────────────────────────────────────────

    fun formatPlanningI(p: PlanningDTO): String {
        // A non-blank label gives "labelCourt — label" (label alone without labelCourt),
        // otherwise labelCourt alone, and the id only when both are missing.
        val long  = p.label
        val court = p.labelCourt
        return when {
            long  != null && long.isNotBlank()  -> if (court != null) "$court — $long" else long
            // Only label is checked for blankness, so a blank labelCourt is still returned as it
            // is.
            court != null                        -> court
            else                                 -> "Planning ${p.id}"
        }
    }
}

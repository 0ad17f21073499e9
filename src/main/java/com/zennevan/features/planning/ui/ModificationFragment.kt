/*
 * Edits one existing planning slot of type DEVIS, DEBARRAS or HOTEL, then either saves the changes
 * or cancels the slot. When the view is created, the fragment reads the type from its arguments
 * and takes the slot being edited from the activity-scoped PlanningViewModel. It then fills the
 * fields, wires the pickers and buttons, starts collecting flows from its own
 * ModificationViewModel, and asks that view model to load the plannings. Each picker stores its
 * value in a local field and calls validerFormulaire, which enables Save only when the form is
 * valid and the view model's enregistrerActif flag is true. Save builds a new DTO from the
 * original plus the edited fields, and the resulting uiState drives the progress bar, buttons,
 * toasts and navigation.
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
import com.prileria.server.dto.planning.PlanningDebarrasDTO
import com.prileria.server.dto.planning.PlanningDevisDTO
import com.prileria.server.dto.planning.PlanningHotelDTO
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.button.MaterialButton
import com.google.android.material.card.MaterialCardView
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.progressindicator.LinearProgressIndicator
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.zennevan.R
import com.zennevan.features.planning.domain.PlanningUtil
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Écran de modification d'un créneau existant.
 *
 * - Bouton « Enregistrer »   (maj)
 * - Bouton « Annuler le créneau »
 *
 * Paramètres : typeCreneau dans les arguments (DEVIS, DEBARRAS, HOTEL)
 */
class ModificationFragment : Fragment() {

    // -----------------------------------------------------------------------
    // ViewModel
    // -----------------------------------------------------------------------

    private lateinit var viewModel: ModificationViewModel

    // -----------------------------------------------------------------------
    // État local
    // -----------------------------------------------------------------------

    private var typeCreneau: TypeCreneau = TypeCreneau.DEVIS
    /**
     * Dropdown positions match listePlannings one to one, because alimenterSelectorPlanning builds
     * the labels from the same list in the same order.
     */
    private lateinit var actvPlanning : AutoCompleteTextView
    private lateinit var layoutCreneauxRecap: LinearLayout
    /**
     * Replaced on every emission of viewModel.plannings. The item click reads it with getOrNull,
     * so a position past the end gives null instead of throwing.
     */
    private var listePlannings: List<PlanningDTO> = emptyList()

    /**
     * Only the field that matches typeCreneau is set. It stays null when the shared slot is
     * missing or belongs to another class, because of the as? cast, and then Save and cancel do
     * nothing.
     */
    private var devisOriginal    : PlanningDevisDTO?    = null
    private var debarrasOriginal : PlanningDebarrasDTO? = null
    private var hotelOriginal    : PlanningHotelDTO?    = null
    /**
     * Holds the user's pick or the original planning found in onPlanningsLoaded. When it is null,
     * both saves fall back to the original fkPlanning.
     */
    private var planningSelectionne: PlanningDTO? = null

    // Dates
    private var dateDebut : LocalDateTime? = null
    /**
     * Start and end date-times used by DEVIS and DEBARRAS. dateFin is set back to null whenever an
     * end is rejected, which keeps Save disabled.
     */
    private var dateFin   : LocalDateTime? = null
    /**
     * HOTEL works with whole days, so arrival and departure are held as dates without a time.
     */
    private var dateDebutDate : LocalDate? = null
    private var dateDepartDate: LocalDate? = null

    // -----------------------------------------------------------------------
    // Vues
    // -----------------------------------------------------------------------

    private lateinit var toolbar              : MaterialToolbar
    private lateinit var cardBadgeType        : MaterialCardView
    private lateinit var tvBadgeType          : TextView

    // Champs identité
    private lateinit var tilNom         : TextInputLayout
    private lateinit var etNom          : TextInputEditText
    private lateinit var tilCodePostal  : TextInputLayout
    private lateinit var etCodePostal   : TextInputEditText
    private lateinit var tilTelephone   : TextInputLayout
    private lateinit var etTelephone    : TextInputEditText

    // Dates
    private lateinit var tilDebut : TextInputLayout
    private lateinit var etDebut  : TextInputEditText
    private lateinit var tilFin   : TextInputLayout
    private lateinit var etFin    : TextInputEditText

    // Alerte changement semaine
    private lateinit var cardChangementSemaine  : MaterialCardView
    /**
     * Shows the view model's week-change message. A null message is shown as an empty string.
     */
    private lateinit var tvChangementSemaine    : TextView

    // Sélecteur planning
    private lateinit var tilPlanning : TextInputLayout

    // Récapitulatif multi-jours
    private lateinit var cardRecapMultiJours : MaterialCardView
    /**
     * Title text comes from a format string that takes the number of recap slots.
     */
    private lateinit var tvRecapTitre        : TextView

    // Boutons
    private lateinit var btnEnregistrer      : MaterialButton
    /**
     * Visible only while uiState is Loading.
     */
    private lateinit var progressEnregistrement : LinearProgressIndicator
    private lateinit var btnAnnulerCreneau   : MaterialButton

    // -----------------------------------------------------------------------
    // Formatters
    // -----------------------------------------------------------------------

    private val fmtDateTime  = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm", Locale.FRENCH)
    /**
     * Used for the HOTEL fields, which carry no time of day.
     */
    private val fmtDate      = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.FRENCH)
    /**
     * Formats each recap row as the abbreviated French day name, the day number and the
     * abbreviated month name.
     */
    private val fmtRecap     = DateTimeFormatter.ofPattern("EEE dd MMM", Locale.FRENCH)

    // -----------------------------------------------------------------------
    // Cycle de vie
    // -----------------------------------------------------------------------

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_modification, container, false)

    /**
     * The order of calls matters. Views must be bound first, and lireArguments must set
     * typeCreneau and dateDebut before the toolbar, fields and view model use them. Plannings are
     * requested last, once the collectors exist.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This view model is scoped to the fragment, while the PlanningViewModel read in
        // lireArguments is scoped to the activity so the two screens can share it.
        viewModel = ViewModelProvider(this)[ModificationViewModel::class.java]

        bindViews(view)
        lireArguments()
        initToolbar()
        initChamps()
        initBoutonEnregistrer()
        initBoutonAnnuler()
        observeViewModel()

        viewModel.chargerPlannings(typeCreneau)
    }

    private fun bindViews(v: View) {
        toolbar             = v.findViewById(R.id.toolbar)
        cardBadgeType       = v.findViewById(R.id.cardBadgeType)
        tvBadgeType         = v.findViewById(R.id.tvBadgeType)
        tilNom              = v.findViewById(R.id.tilNom)
        etNom               = v.findViewById(R.id.etNom)
        tilCodePostal       = v.findViewById(R.id.tilCodePostal)
        etCodePostal        = v.findViewById(R.id.etCodePostal)
        tilTelephone        = v.findViewById(R.id.tilTelephone)
        etTelephone         = v.findViewById(R.id.etTelephone)
        tilDebut            = v.findViewById(R.id.tilDebut)
        etDebut             = v.findViewById(R.id.etDebut)
        tilFin              = v.findViewById(R.id.tilFin)
        etFin               = v.findViewById(R.id.etFin)
        cardChangementSemaine = v.findViewById(R.id.cardChangementSemaine)
        tvChangementSemaine   = v.findViewById(R.id.tvChangementSemaine)
        tilPlanning         = v.findViewById(R.id.tilPlanning)
        actvPlanning        = v.findViewById(R.id.actvPlanning)
        cardRecapMultiJours = v.findViewById(R.id.cardRecapMultiJours)
        tvRecapTitre        = v.findViewById(R.id.tvRecapTitre)
        layoutCreneauxRecap = v.findViewById(R.id.layoutCreneauxRecap)
        btnEnregistrer      = v.findViewById(R.id.btnEnregistrer)
        progressEnregistrement = v.findViewById(R.id.progressEnregistrement)
        btnAnnulerCreneau   = v.findViewById(R.id.btnAnnulerCreneau)
    }

    // -----------------------------------------------------------------------
    // Arguments + pré-remplissage
    // -----------------------------------------------------------------------

    private fun lireArguments() {
        // With no arguments or no type string, the type defaults to DEVIS.
        val typeStr = arguments?.getString(ARG_TYPE) ?: TypeCreneau.DEVIS.name
        // valueOf is case-sensitive and throws on an unknown name, and runCatching turns that into
        // DEVIS. For example, "hotel" in lower case falls back to DEVIS.
        typeCreneau = runCatching { TypeCreneau.valueOf(typeStr) }.getOrDefault(TypeCreneau.DEVIS)

        // Créneaux transmis via le PlanningViewModel partagé
        val planningVm = ViewModelProvider(requireActivity())[PlanningViewModel::class.java]

        // Each branch casts the shared slot to its own DTO class. On a mismatch the cast gives
        // null, and the prefill returns without touching any field.
        when (typeCreneau) {
            TypeCreneau.DEVIS    -> { devisOriginal    = planningVm.creneauEnCoursDeModification as? PlanningDevisDTO;    preRemplirDevis(devisOriginal) }
            TypeCreneau.DEBARRAS -> { debarrasOriginal = planningVm.creneauEnCoursDeModification as? PlanningDebarrasDTO; preRemplirDebarras(debarrasOriginal) }
            TypeCreneau.HOTEL    -> { hotelOriginal    = planningVm.creneauEnCoursDeModification as? PlanningHotelDTO;    preRemplirHotel(hotelOriginal) }
        }

        // The view model is seeded with the start date-time, or now if there is none. The HOTEL
        // prefill fills only the date fields, so a hotel always passes now here.
        viewModel.initialiser(dateDebut ?: LocalDateTime.now())
    }

    /**
     * DEVIS fills name, postal code, phone and both date-times. A null debut or fin sets the text
     * to null, which shows an empty field.
     */
    private fun preRemplirDevis(d: PlanningDevisDTO?) {
        if (d == null) return
        etNom.setText(d.nom)
        etCodePostal.setText(d.codePostal)
        etTelephone.setText(d.telephone)
        dateDebut = d.debut
        dateFin   = d.fin
        etDebut.setText(d.debut?.format(fmtDateTime))
        etFin.setText(d.fin?.format(fmtDateTime))
    }

    /**
     * DEBARRAS fills only the name and the dates, since postal code and phone are hidden for this
     * type.
     */
    private fun preRemplirDebarras(deb: PlanningDebarrasDTO?) {
        if (deb == null) return
        etNom.setText(deb.nom)
        dateDebut = deb.debut
        dateFin   = deb.fin
        etDebut.setText(deb.debut?.format(fmtDateTime))
        etFin.setText(deb.fin?.format(fmtDateTime))
    }

    /**
     * The time of day is dropped with toLocalDate, and the name field is hidden for HOTEL.
     */
    private fun preRemplirHotel(h: PlanningHotelDTO?) {
        if (h == null) return
        dateDebutDate  = h.debut?.toLocalDate()
        dateDepartDate = h.fin?.toLocalDate()
        etDebut.setText(h.debut?.toLocalDate()?.format(fmtDate))
        etFin.setText(h.fin?.toLocalDate()?.format(fmtDate))
    }

    private fun initToolbar() {
        toolbar.title = when (typeCreneau) {
            TypeCreneau.DEVIS    -> getString(R.string.modif_titre_devis)
            TypeCreneau.DEBARRAS -> getString(R.string.modif_titre_debarras)
            TypeCreneau.HOTEL    -> getString(R.string.modif_titre_hotel)
        }
        // The navigation arrow pops a single back-stack entry.
        toolbar.setNavigationOnClickListener { findNavController().popBackStack() }

        // Sets the badge text and fixed ARGB colors for the badge card and its text, one pair per
        // type.
        when (typeCreneau) {
            TypeCreneau.DEVIS -> {
                tvBadgeType.text = getString(R.string.modif_badge_devis)
                cardBadgeType.setCardBackgroundColor(0xFFBBDEFB.toInt())
                tvBadgeType.setTextColor(0xFF0D47A1.toInt())
            }
            TypeCreneau.DEBARRAS -> {
                tvBadgeType.text = getString(R.string.modif_badge_debarras)
                cardBadgeType.setCardBackgroundColor(0xFFC8E6C9.toInt())
                tvBadgeType.setTextColor(0xFF1B5E20.toInt())
            }
            TypeCreneau.HOTEL -> {
                tvBadgeType.text = getString(R.string.modif_badge_hotel)
                cardBadgeType.setCardBackgroundColor(0xFFFFE0B2.toInt())
                tvBadgeType.setTextColor(0xFFE65100.toInt())
            }
        }

        // Name is shown for DEVIS and DEBARRAS, postal code and phone only for DEVIS, and the
        // planning selector for every type except HOTEL.
        tilNom.visibility = if (typeCreneau != TypeCreneau.HOTEL) View.VISIBLE else View.GONE
        tilCodePostal.visibility = if (typeCreneau == TypeCreneau.DEVIS) View.VISIBLE else View.GONE
        tilTelephone.visibility  = if (typeCreneau == TypeCreneau.DEVIS) View.VISIBLE else View.GONE
        tilPlanning.visibility   = if (typeCreneau == TypeCreneau.HOTEL) View.GONE else View.VISIBLE
    }

    // -----------------------------------------------------------------------
    // Champs
    // -----------------------------------------------------------------------

    private fun initChamps() {
        // HOTEL opens date-only pickers, while the other types open a date picker followed by a
        // time picker. The field itself and its end icon open the same picker.
        if (typeCreneau == TypeCreneau.HOTEL) {
            etDebut.setOnClickListener { ouvrirDatePickerHotelDebut() }
            tilDebut.setEndIconOnClickListener { ouvrirDatePickerHotelDebut() }
            etFin.setOnClickListener { ouvrirDatePickerHotelFin() }
            tilFin.setEndIconOnClickListener { ouvrirDatePickerHotelFin() }
        } else {
            etDebut.setOnClickListener { ouvrirDatePickerDebut() }
            tilDebut.setEndIconOnClickListener { ouvrirDatePickerDebut() }
            etFin.setOnClickListener { ouvrirDatePickerFin() }
            tilFin.setEndIconOnClickListener { ouvrirDatePickerFin() }
        }
        // Maps the clicked position into listePlannings and tells the view model that a planning
        // was chosen for the week change.
        actvPlanning.setOnItemClickListener { _, _, position, _ ->
            planningSelectionne = listePlannings.getOrNull(position)
            viewModel.onPlanningSelectionneSurChangementSemaine()
        }
    }

    /**
     * Opens on the current start date, or today if there is none. DatePickerDialog months are
     * zero-based, so m + 1 turns picker month 4 into May.
     */
    private fun ouvrirDatePickerDebut() {
        val today = dateDebut?.toLocalDate() ?: LocalDate.now()
        DatePickerDialog(requireContext(), { _, y, m, d ->
            val date = LocalDate.of(y, m + 1, d)
            // The time picker opens after a date is chosen. It defaults to 08:00 when no start
            // exists and uses the 24-hour clock.
            TimePickerDialog(requireContext(), { _, h, min ->
                dateDebut = date.atTime(h, min)
                etDebut.setText(dateDebut!!.format(fmtDateTime))
                tilDebut.error = null
                // An existing end that is not strictly after the new start is cleared and flagged.
                // For example, an end at 10:00 and a new start at 10:00 on the same day fails
                // isAfter.
                if (dateFin != null && !dateFin!!.isAfter(dateDebut)) {
                    tilFin.error = getString(R.string.interv_erreur_fin_avant_debut)
                    dateFin = null
                }
                // The view model gets only the date part. The DEBARRAS recap is then rebuilt, even
                // when dateFin was just cleared.
                viewModel.onDateChanged(date)
                validerFormulaire()
                if (typeCreneau == TypeCreneau.DEBARRAS) viewModel.mettreAJourRecapDebarras(dateDebut, dateFin)
            }, dateDebut?.hour ?: 8, dateDebut?.minute ?: 0, true).show()
        }, today.year, today.monthValue - 1, today.dayOfMonth).show()
    }

    private fun ouvrirDatePickerFin() {
        // Opens on the end date, else the start date, else today. The time picker defaults to
        // 19:00 when no end exists.
        val ref = dateFin?.toLocalDate() ?: dateDebut?.toLocalDate() ?: LocalDate.now()
        DatePickerDialog(requireContext(), { _, y, m, d ->
            val date = LocalDate.of(y, m + 1, d)
            TimePickerDialog(requireContext(), { _, h, min ->
                val dt = date.atTime(h, min)
                // A rejected end sets the error and nulls dateFin, but the text field keeps its
                // previous text. The recap is refreshed only on the accepted path.
                if (dateDebut != null && !dt.isAfter(dateDebut)) {
                    tilFin.error = getString(R.string.interv_erreur_fin_avant_debut)
                    dateFin = null
                } else {
                    tilFin.error = null
                    dateFin = dt
                    etFin.setText(dt.format(fmtDateTime))
                    if (typeCreneau == TypeCreneau.DEBARRAS) viewModel.mettreAJourRecapDebarras(dateDebut, dateFin)
                }
                // Validation runs in both branches, so a rejection disables Save straight away.
                validerFormulaire()
            }, dateFin?.hour ?: 19, dateFin?.minute ?: 0, true).show()
        }, ref.year, ref.monthValue - 1, ref.dayOfMonth).show()
    }

    /**
     * Opens on the current arrival date, or today if there is none. This picker has no time step.
     */
    private fun ouvrirDatePickerHotelDebut() {
        val today = dateDebutDate ?: LocalDate.now()
        DatePickerDialog(requireContext(), { _, y, m, d ->
            val date = LocalDate.of(y, m + 1, d)
            dateDebutDate = date
            etDebut.setText(date.format(fmtDate))
            tilDebut.error = null
            // No week check here: a hotel keeps its planning and has no selector to pick another,
            // so the check would keep Save disabled.
            // A departure not after the new arrival is moved to the next day. With departure
            // 10/05 and a new arrival of 12/05, the departure becomes 13/05.
            if (dateDepartDate != null && !dateDepartDate!!.isAfter(date)) {
                dateDepartDate = date.plusDays(1); etFin.setText(dateDepartDate!!.format(fmtDate))
            }
            validerFormulaire()
        }, today.year, today.monthValue - 1, today.dayOfMonth).show()
    }

    private fun ouvrirDatePickerHotelFin() {
        // Opens on the departure date, else the arrival date, else today.
        val ref = dateDepartDate ?: dateDebutDate ?: LocalDate.now()
        DatePickerDialog(requireContext(), { _, y, m, d ->
            val date = LocalDate.of(y, m + 1, d)
            // A hotel is booked for nights: a departure on or before the arrival day is rejected.
            if (dateDebutDate != null && !date.isAfter(dateDebutDate)) {
                tilFin.error = getString(R.string.hotel_erreur_fin_avant_debut)
                // Clearing the departure makes validerFormulaire treat the end as missing.
                dateDepartDate = null
            } else {
                tilFin.error = null
                dateDepartDate = date
                etFin.setText(date.format(fmtDate))
            }
            validerFormulaire()
        }, ref.year, ref.monthValue - 1, ref.dayOfMonth).show()
    }

    /**
     * The error on tilFin is the flag for a rejected end. A valid form enables the button again
     * unless a week change still waits for its planning (enregistrerActif).
     */
    private fun validerFormulaire(): Boolean {
        val finOk = tilFin.error == null
        // HOTEL is checked on its date-only fields, and the other types on their date-times.
        val finRempli = if (typeCreneau == TypeCreneau.HOTEL) dateDepartDate != null else dateFin != null
        val debutRempli = if (typeCreneau == TypeCreneau.HOTEL) dateDebutDate != null else dateDebut != null
        val valide = debutRempli && finRempli && finOk
        // Save needs a valid form and a true enregistrerActif at the moment this runs.
        btnEnregistrer.isEnabled = valide && viewModel.enregistrerActif.value
        return valide
    }

    // -----------------------------------------------------------------------
    // Boutons Enregistrer & Annuler
    // -----------------------------------------------------------------------

    private fun initBoutonEnregistrer() {
        // Sends the click to the builder that matches the screen's type.
        btnEnregistrer.setOnClickListener {
            when (typeCreneau) {
                TypeCreneau.DEVIS    -> soumettreMajDevis()
                TypeCreneau.DEBARRAS -> soumettreMajDebarras()
                TypeCreneau.HOTEL    -> soumettreMajHotel()
            }
        }
    }

    private fun soumettreMajDevis() {
        // Nothing is sent when no DEVIS original was received.
        val orig = devisOriginal ?: return
        val dto  = PlanningDevisDTO().also {
            it.id         = orig.id
            // The picked planning wins, and otherwise the slot keeps its original planning.
            it.fkPlanning = planningSelectionne?.id ?: orig.fkPlanning
            it.debut      = dateDebut ?: orig.debut
            it.fin        = dateFin   ?: orig.fin
            // The original value is used only when the text is null. A field the user emptied is
            // sent as an empty string after trim.
            it.nom        = etNom.text?.toString()?.trim()       ?: orig.nom
            it.codePostal = etCodePostal.text?.toString()?.trim() ?: orig.codePostal
            it.telephone  = etTelephone.text?.toString()?.trim() ?: orig.telephone
            // Fields this screen cannot edit are copied unchanged from the original.
            it.prenom     = orig.prenom
            it.civilite   = orig.civilite
            it.adresse    = orig.adresse
            it.complement = orig.complement
            it.ville      = orig.ville
            it.email      = orig.email
            it.informations  = orig.informations
            it.typeClient    = orig.typeClient
            it.sourceCreation = "MOBILE_APP"
        }
        // The view model sends the update and reports the outcome through uiState.
        viewModel.modifierDevis(dto)
    }

    private fun soumettreMajDebarras() {
        // Nothing is sent when no DEBARRAS original was received.
        val orig = debarrasOriginal ?: return
        val dto  = PlanningDebarrasDTO().also {
            it.id           = orig.id
            it.fkPlanning   = planningSelectionne?.id ?: orig.fkPlanning
            // The foreign keys to devis, planning devis, mandataire and client are carried over
            // unchanged.
            it.fkDevis      = orig.fkDevis
            it.fkPlanningDevis = orig.fkPlanningDevis
            it.fkMandataire = orig.fkMandataire
            it.fkClient     = orig.fkClient
            it.debut        = dateDebut ?: orig.debut
            it.fin          = dateFin   ?: orig.fin
            it.nom          = etNom.text?.toString()?.trim() ?: orig.nom
            it.prenom       = orig.prenom
            it.civilite     = orig.civilite
            it.adresse      = orig.adresse
            it.complement   = orig.complement
            it.codePostal   = orig.codePostal
            it.ville        = orig.ville
            it.telephone    = orig.telephone
            it.email        = orig.email
            it.volume       = orig.volume
            it.informations = orig.informations
            it.typeDebarras         = orig.typeDebarras
            it.successionFamille    = orig.successionFamille
            it.entrepriseNom        = orig.entrepriseNom
            it.entrepriseSiret      = orig.entrepriseSiret
            it.sourceCreation = "MOBILE_APP"
        }
        // Unlike the DEVIS and HOTEL calls, this one passes both the original and the updated DTO.
        viewModel.modifierDebarras(orig, dto)
    }

    private fun soumettreMajHotel() {
        // Uses the picked dates, or else the original dates reduced to days. The method returns
        // silently if either one is still missing.
        val orig    = hotelOriginal ?: return
        val debut   = dateDebutDate  ?: orig.debut?.toLocalDate() ?: return
        val depart  = dateDepartDate ?: orig.fin?.toLocalDate()   ?: return
        // The DTO to send is built by PlanningUtil.copierHotelAvecDates from the original and the
        // two days.
        val dto = PlanningUtil
            .copierHotelAvecDates(orig, debut, depart)
        viewModel.modifierHotel(dto)
    }

    private fun initBoutonAnnuler() {
        // Cancelling asks for confirmation first. The negative button has a null listener, so it
        // only dismisses the dialog.
        btnAnnulerCreneau.setOnClickListener {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(getString(R.string.modif_annuler_titre))
                .setMessage(getString(R.string.modif_annuler_message))
                .setPositiveButton(getString(R.string.modif_annuler_confirmer)) { _, _ ->
                    val id = when (typeCreneau) {
                        // Uses the id of the original for the current type. With a null id, the
                        // confirmation does nothing.
                        TypeCreneau.DEVIS    -> devisOriginal?.id
                        TypeCreneau.DEBARRAS -> debarrasOriginal?.id
                        TypeCreneau.HOTEL    -> hotelOriginal?.id
                    }
                    if (id != null) viewModel.annuler(typeCreneau, id)
                }
                .setNegativeButton(getString(R.string.modif_annuler_retour), null)
                .show()
        }
    }

    // -----------------------------------------------------------------------
    // Observateurs ViewModel
    // -----------------------------------------------------------------------

    private fun observeViewModel() {

        // Each flow is collected in the view lifecycle scope, so collection stops when the view is
        // destroyed. collectLatest cancels the previous handler when a new value arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.plannings.collectLatest { plannings -> onPlanningsLoaded(plannings) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.semaineChanged.collectLatest { changed -> setCardChangementSemaineVisible(changed) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.messageChangementSemaine.collectLatest { msg -> setTvChangementSemaineText(msg ?: "") }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Sets the button straight from the flag. This can enable Save before the next
            // validerFormulaire call checks the form again.
            viewModel.enregistrerActif.collectLatest { enabled -> setBtnEnregistrerEnabled(enabled) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.recapMultiJours.collectLatest { recap -> updateRecapMultiJours(recap) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.uiState.collectLatest { state -> renderUiState(state) }
        }
    }

    /** Alimente l'autocomplete avec les plannings reçus et pré-sélectionne le planning d'origine. */
    private fun onPlanningsLoaded(plannings: List<PlanningDTO>) {
        // Stores the list first so item clicks index into the same list the adapter was built
        // from.
        listePlannings = plannings
        alimenterSelectorPlanning(plannings)
        val idPlanningOrig = when (typeCreneau) {
            TypeCreneau.DEVIS    -> devisOriginal?.fkPlanning
            TypeCreneau.DEBARRAS -> debarrasOriginal?.fkPlanning
            TypeCreneau.HOTEL    -> null // Hôtel : pas de planning
        }
        if (idPlanningOrig != null) {
            // Looks up the original planning by id. If it is absent from the list, the selector
            // stays empty and planningSelectionne is unchanged.
            val index = plannings.indexOfFirst { it.id == idPlanningOrig }
            if (index >= 0) {
                planningSelectionne = plannings[index]
                // Shows the label at the same index. Passing false to setText stops the dropdown
                // from filtering, and selecting this way does not notify the view model.
                actvPlanning.setText(actvPlanning.adapter?.getItem(index)?.toString() ?: "", false)
            }
        }
    }

    /** Affiche ou masque la carte de changement de semaine. */
    private fun setCardChangementSemaineVisible(visible: Boolean) {
        cardChangementSemaine.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /** Met à jour le texte du changement de semaine. */
    private fun setTvChangementSemaineText(texte: String) {
        tvChangementSemaine.text = texte
    }

    /** Active ou désactive le bouton d'enregistrement. */
    private fun setBtnEnregistrerEnabled(enabled: Boolean) {
        btnEnregistrer.isEnabled = enabled
    }

    /**
     * Récap des créneaux multi-jours : la carte est masquée sauf si le type est DEBARRAS
     * et que la liste des créneaux n'est pas vide.
     */
    private fun updateRecapMultiJours(creneaux: List<CreneauRecap>) {
        // Rows are shown only for DEBARRAS with at least one slot. Any other case hides the card.
        if (typeCreneau == TypeCreneau.DEBARRAS && creneaux.isNotEmpty()) {
            cardRecapMultiJours.visibility = View.VISIBLE
            tvRecapTitre.text = getString(R.string.interv_recap_titre, creneaux.size)
            // Rows are rebuilt from scratch on every emission, so old rows never pile up.
            layoutCreneauxRecap.removeAllViews()
            creneaux.forEach { c ->
                val row = TextView(requireContext())
                row.text = "• ${c.debut.format(fmtRecap)}"
                row.textSize = 13f
                // The padding values are in pixels.
                row.setPadding(0, 2, 0, 2)
                layoutCreneauxRecap.addView(row)
            }
        } else {
            cardRecapMultiJours.visibility = View.GONE
        }
    }

    /**
     * Met à jour l'interface selon l'état de la modification.
     */
    private fun renderUiState(state: ModificationUiState) {
        when (state) {
            is ModificationUiState.Idle -> {
                // Idle hides the progress bar and restores the Save label, but leaves the enabled
                // states as they are.
                progressEnregistrement.visibility = View.GONE
                btnEnregistrer.text = getString(R.string.modif_enregistrer)
            }
            is ModificationUiState.Loading -> {
                // Both buttons are disabled while saving, so the user cannot submit twice or
                // cancel in the middle of a save.
                btnEnregistrer.isEnabled = false
                btnEnregistrer.text = getString(R.string.create_devis_saving)
                btnAnnulerCreneau.isEnabled = false // pas d'annulation pendant un enregistrement
                progressEnregistrement.visibility = View.VISIBLE
            }
            is ModificationUiState.Succes -> {
                progressEnregistrement.visibility = View.GONE
                Toast.makeText(requireContext(), getString(R.string.modif_succes), Toast.LENGTH_SHORT).show()
                // The state is reset before leaving so this Succes is not handled a second time.
                // Buttons stay disabled because the screen is popped right after.
                viewModel.resetState()
                // This returns to the planning screen (nav_planning) and keeps it, removing the
                // screens stacked above it.
                findNavController().popBackStack(R.id.nav_planning, false)
            }
            is ModificationUiState.Erreur -> {
                // On error, both buttons are enabled again whatever the form's validity, so the
                // user can retry.
                progressEnregistrement.visibility = View.GONE
                btnEnregistrer.isEnabled = true
                btnEnregistrer.text = getString(R.string.modif_enregistrer)
                btnAnnulerCreneau.isEnabled = true
                val message = when {
                    // Messages that look like network failures are replaced by a generic text,
                    // matching case-insensitively. For example, "SocketTimeoutException: connect"
                    // contains "timeout", while any other message is shown as it is.
                    state.message.contains("Unable to resolve host", ignoreCase = true) ||
                    state.message.contains("timeout", ignoreCase = true) ->
                        getString(R.string.hotel_erreur_reseau)
                    else -> state.message
                }
                Toast.makeText(requireContext(), message, Toast.LENGTH_LONG).show()
            }
        }
    }

    // -----------------------------------------------------------------------
    // Adapters
    // -----------------------------------------------------------------------

    private fun alimenterSelectorPlanning(plannings: List<PlanningDTO>) {
        // Builds one label per planning. With a short label "A" and a long label "B" the result is
        // "A — B". With only a long label, that label is used. Otherwise the short label is used,
        // which can be empty.
        val labels = plannings.map { p ->
            val court = p.labelCourt ?: ""
            val long  = p.label ?: ""
            when {
                court.isNotBlank() && long.isNotBlank() -> "$court — $long"
                long.isNotBlank()  -> long
                else               -> court
            }
        }
        // Uses the platform's single-line dropdown item layout.
        val adapter = ArrayAdapter(requireContext(), android.R.layout.simple_dropdown_item_1line, labels)
        actvPlanning.setAdapter(adapter)
    }

    companion object {
        const val TAG = "ModificationFragment"
        /**
         * Argument key read in lireArguments for the slot type name.
         */
        const val ARG_TYPE        = "arg_type_creneau"
        const val ARG_DEVIS_ID    = "arg_devis_id"
        const val ARG_DEBARRAS_ID = "arg_debarras_id"
        const val ARG_HOTEL_ID    = "arg_hotel_id"
    }
}

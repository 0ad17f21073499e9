/*
 * Builds the planning screen around a week view whose events come from the activity-scoped
 * PlanningViewModel. The month listener turns cached planningData into events filtered by the type
 * chips and the swimlane filter. The first-visible-day listener updates the header, the
 * ViewModel's view range and the lanes per day. Reloads come from uiState, from the swimlane
 * filter LiveData, and from AppRefreshManager, which is checked on resume and whenever a child
 * fragment's view is destroyed. The first day, the day count and the devis panel visibility live
 * in fields so they survive view recreation, and cacherFormulaireDevis and the container height
 * accessors are public entry points.
 */
package com.zennevan.features.planning.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.prileria.server.dto.planning.PlanningDebarrasDTO
import com.prileria.server.dto.planning.PlanningDevisDTO
import com.prileria.server.dto.planning.PlanningHotelDTO
import com.zennevan.R
import com.zennevan.core.session.AppRefreshManager
import com.zennevan.databinding.FragmentPlanningBinding
import com.zennevan.features.planning.domain.PlanningUseCase
import com.zennevan.features.planning.ui.components.WeekViewEvent
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Écran planning : le calendrier des jours visibles, partagés en swimlanes, avec ses filtres
 * (types, swimlanes), le choix de 1, 3 ou 7 jours, le détail d'un créneau, et le panneau de
 * création d'un rendez-vous devis (CreateDevisFragment, fragment enfant).
 */
class PlanningFragment : Fragment() {

    private var _binding: FragmentPlanningBinding? = null
    /** Valide seulement entre onCreateView et onDestroyView. */
    private val binding get() = _binding!!

    private lateinit var vm: PlanningViewModel

    /** Gardés par le fragment quand sa vue est détruite (écran empilé au-dessus). */
    private var premierJour: LocalDate = LocalDate.now()
    /**
     * Stays null until initJours first runs, then holds the chosen day count so it can be restored
     * when the view is rebuilt.
     */
    private var nbJours: Int? = null
    /**
     * Reapplied in onViewCreated to restore the panel after view recreation.
     */
    private var formulaireVisible = false

    /**
     * Full French weekday and month names, used when exactly one day is visible.
     */
    private val formatJour = DateTimeFormatter.ofPattern("EEEE d MMMM yyyy", Locale.FRENCH)
    /**
     * For ranges, the start omits the year and the end includes it.
     */
    private val formatDebut = DateTimeFormatter.ofPattern("dd/MM", Locale.FRENCH)
    private val formatFin = DateTimeFormatter.ofPattern("dd/MM/yyyy", Locale.FRENCH)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Même instance que le détail, la modification et le filtre des swimlanes.
        vm = ViewModelProvider(requireActivity())[PlanningViewModel::class.java]
        // Un écran enfant refermé (détail après une annulation) peut avoir demandé un rechargement.
        childFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Registered once per fragment, not once per view. Passing false limits it to direct
            // children, such as the detail sheet, the filter sheet and the devis form, and each of
            // their view teardowns triggers a refresh check.
            override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) = verifierRafraichissement()
        }, false)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPlanningBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Rights are reloaded each time the view is created.
        vm.chargerDroits()
        initCalendrier()
        // Runs after initCalendrier, so the first-visible-day listener is already attached when
        // initJours moves the view.
        initJours()
        initFiltres()
        binding.fabNewDevis.setOnClickListener { choisirNouveauCreneau() }
        // Restores the panel state that was kept across view recreation.
        binding.createDevisContainer.isVisible = formulaireVisible
        binding.fabNewDevis.isVisible = !formulaireVisible

        vm.uiState.observe(viewLifecycleOwner) { state ->
            binding.loadingOverlay.isVisible = state is PlanningUiState.Loading
            when (state) {
                is PlanningUiState.Success -> {
                    // The lanes are recomputed from the new planningData first, then the week view
                    // is asked to reload its events.
                    majSwimlanes()
                    binding.weekView.notifyDatasetChanged()
                }
                is PlanningUiState.Error -> Snackbar.make(binding.root, state.message, Snackbar.LENGTH_LONG).show()
                else -> Unit
            }
        }
        vm.swimlanesToShow.observe(viewLifecycleOwner) { binding.weekView.swimlanes = it }
        // A filter change needs both steps: the lanes per day and the events, because estAffiche
        // reads the same filter.
        vm.swimlaneFilterIds.observe(viewLifecycleOwner) {
            majSwimlanes()
            binding.weekView.notifyDatasetChanged()
        }

        // Loads only when the shared ViewModel has no data yet, so coming back to the screen
        // reuses the cached planning.
        if (vm.planningData == null) vm.loadData()
    }

    override fun onResume() {
        super.onResume()
        // Checked here as well as on child view teardown, which covers screens pushed on top
        // through navigation.
        verifierRafraichissement()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /** Recharge sans écran d'attente si un autre écran l'a demandé (création, modification, annulation). */
    private fun verifierRafraichissement() {
        if (AppRefreshManager.consumePlanningRefresh()) vm.loadDataSilent()
    }

    // ── Calendrier ───────────────────────────────────────────────────────────
    private fun initCalendrier() {
        val weekView = binding.weekView
        // Called by the week view for each year and month. It returns no events until planningData
        // is loaded.
        weekView.monthChangeListener = { annee, mois ->
            val data = vm.planningData
            if (data == null) emptyList() else vm.useCase.transformToEvents(data, annee, mois).filter(::estAffiche)
        }
        weekView.eventClickListener = ::ouvrirDetail
        // Keeps premierJour up to date so that initJours can return to it after the view is
        // recreated.
        weekView.firstVisibleDayChangedListener = { premier ->
            premierJour = premier
            majPlage()
        }
        // Pages by the number of visible days: with 3 days shown starting on the 10th, Previous
        // moves the start to the 7th.
        binding.btPrevDate.setOnClickListener { weekView.goToDate(weekView.firstVisibleDay.minusDays(weekView.numberOfVisibleDays.toLong())) }
        binding.btNextDate.setOnClickListener { weekView.goToDate(weekView.firstVisibleDay.plusDays(weekView.numberOfVisibleDays.toLong())) }
        binding.tvDateDuJour.setOnClickListener { weekView.goToToday() }
    }

    /** Types cochés, et swimlanes retenues par le filtre (un créneau sans swimlane reste affiché). */
    private fun estAffiche(event: WeekViewEvent): Boolean {
        // Without a binding no chip can be read, so the event is hidden.
        val b = _binding ?: return false
        val type = when (event.userObjectType) {
            PlanningUseCase.TYPE_DEVIS -> b.chipDevis
            PlanningUseCase.TYPE_DEBARRAS -> b.chipInter
            PlanningUseCase.TYPE_HOTEL -> b.chipHotel
            else -> null
        }
        // Only an unchecked chip hides an event; unknown types have no chip and always pass this
        // step.
        if (type?.isChecked == false) return false
        val ids = vm.swimlaneFilterIds.value.orEmpty()
        // -1 marks an event without a swimlane, and an empty filter shows everything. With ids {2,
        // 5}, an event on lane 3 is hidden and one on lane -1 is shown.
        return event.swimlaneId == -1 || ids.isEmpty() || event.swimlaneId in ids
    }

    private fun initJours() {
        // chip7Jours may be null in the binding, and in that case the 7-day option simply does not
        // exist.
        val chips = listOfNotNull(binding.chip1Jour to 1, binding.chip3Jours to 3, binding.chip7Jours?.let { it to 7 })
        // Priority goes to the saved count if a chip offers it, then to the checked chip, then to
        // the view's current count. A saved 7 with no 7-day chip falls through to the next choice.
        val n = nbJours?.takeIf { v -> chips.any { it.second == v } }
            ?: chips.firstOrNull { it.first.isChecked }?.second ?: binding.weekView.numberOfVisibleDays
        // Each chip's checked state is set before its listener is attached, so restoring the
        // selection does not fire the listener.
        chips.forEach { (chip, jours) ->
            chip.isChecked = jours == n
            chip.setOnCheckedChangeListener { _, coche ->
                if (coche) {
                    nbJours = jours
                    binding.weekView.numberOfVisibleDays = jours
                }
            }
        }
        // Stored so that a later view rebuild restores this count.
        nbJours = n
        binding.weekView.goToDate(premierJour)
        binding.weekView.numberOfVisibleDays = n
    }

    /** Texte de la date, plage de la vue dans le ViewModel, swimlanes des jours visibles. */
    private fun majPlage() {
        val b = _binding ?: return
        val n = b.weekView.numberOfVisibleDays
        val premier = b.weekView.firstVisibleDay
        // The last day is inclusive: 3 days starting on the 10th end on the 12th.
        val dernier = premier.plusDays(n - 1L)
        // One visible day gets the long form; several get the start and end dates separated by a
        // dash.
        b.tvDateDuJour.text = if (n == 1) formatJour.format(premier)
            else "${formatDebut.format(premier)} – ${formatFin.format(dernier)}"
        vm.updateCurrentViewRange(premier, dernier)
        majSwimlanes()
    }

    private fun majSwimlanes() {
        val b = _binding ?: return
        // Without loaded data, the previous lanes are left as they are.
        val data = vm.planningData ?: return
        val premier = b.weekView.firstVisibleDay
        val ids = vm.swimlaneFilterIds.value.orEmpty()
        // An empty filter keeps every lane; otherwise each day keeps only the lanes whose id is in
        // the filter.
        b.weekView.swimlanesPerDay = vm.useCase
            .buildSwimlanesPerDay(data, premier, premier.plusDays(b.weekView.numberOfVisibleDays - 1L))
            .mapValues { (_, lanes) -> if (ids.isEmpty()) lanes else lanes.filter { it.id in ids } }
    }

    // ── Filtres ──────────────────────────────────────────────────────────────
    private fun initFiltres() {
        binding.btShowFilters.setOnClickListener { binding.filterPanel.isVisible = !binding.filterPanel.isVisible }
        // Type chips only trigger a redraw, because estAffiche reads their state when the events
        // are filtered.
        listOf(binding.chipDevis, binding.chipInter, binding.chipHotel).forEach { chip ->
            chip.setOnCheckedChangeListener { _, _ -> binding.weekView.notifyDatasetChanged() }
        }
        binding.btFilterSwimlanes.setOnClickListener {
            // Shown as a child, so its teardown triggers the refresh check registered in onCreate.
            SwimlanesFilterBottomSheet.newInstance().show(childFragmentManager, SwimlanesFilterBottomSheet.TAG)
        }
    }

    // ── Détail d'un créneau ──────────────────────────────────────────────────
    private fun ouvrirDetail(event: WeekViewEvent) {
        val sheet = PlanningDetailBottomSheet()
        // For any other payload type, the sheet is created but never shown.
        when (val dto = event.userObject) {
            is PlanningDevisDTO -> sheet.setDevis(vm.useCase, dto)
            is PlanningDebarrasDTO -> sheet.setDebarras(vm.useCase, dto)
            is PlanningHotelDTO -> sheet.setHotel(vm.useCase, dto)
            else -> return
        }
        sheet.show(childFragmentManager, PlanningDetailBottomSheet.TAG)
    }

    // ── Création ─────────────────────────────────────────────────────────────
    /** Nouveau créneau : devis (panneau ci-dessous), hôtel, ou intervention (depuis un devis ERP validé). */
    private fun choisirNouveauCreneau() {
        val choix = arrayOf(
            getString(R.string.planning_new_devis),
            getString(R.string.planning_new_hotel),
            getString(R.string.planning_new_intervention)
        )
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(R.string.planning_new_event_title)
            .setItems(choix) { _, which ->
                when (which) {
                    // Positions follow the order of choix: 0 is a devis, 1 a hotel, and anything
                    // else an intervention.
                    0 -> afficherFormulaireDevis(binding.weekView.firstVisibleDay)
                    1 -> findNavController().navigate(R.id.nav_create_hotel)
                    else -> findNavController().navigate(R.id.nav_devis_erp)
                }
            }
            .show()
    }

    private fun afficherFormulaireDevis(date: LocalDate) {
        formulaireVisible = true
        binding.createDevisContainer.isVisible = true
        binding.fabNewDevis.isVisible = false
        // Un formulaire seulement masqué garde sa saisie.
        if (childFragmentManager.findFragmentByTag(CreateDevisFragment.TAG) == null) {
            // Replaced only when no form exists yet. The start date is taken from the first
            // visible day and passed as ISO text (yyyy-MM-dd) under arg_debut_date.
            childFragmentManager.beginTransaction()
                .replace(
                    R.id.createDevisContainer,
                    CreateDevisFragment().apply { arguments = bundleOf("arg_debut_date" to date.toString()) },
                    CreateDevisFragment.TAG
                )
                .commit()
        }
    }

    /**
     * Masque le panneau du rendez-vous devis. abandon = true : le formulaire est abandonné parce
     * que le rendez-vous est enregistré ; il est retiré et le planning rechargé. abandon = false
     * (fermeture) : le panneau est seulement masqué et garde sa saisie.
     */
    fun cacherFormulaireDevis(abandon: Boolean) {
        // Cleared first, so a view rebuilt later starts with the panel hidden even when no binding
        // exists right now.
        formulaireVisible = false
        // The view may already be destroyed when this is called, hence the safe call on _binding.
        _binding?.let {
            it.createDevisContainer.isVisible = false
            it.fabNewDevis.isVisible = true
        }
        if (abandon) {
            childFragmentManager.findFragmentByTag(CreateDevisFragment.TAG)?.let {
                // Le rendez-vous peut être enregistré alors que l'écran n'est plus au premier plan.
                childFragmentManager.beginTransaction().remove(it).commitAllowingStateLoss()
            }
            vm.loadDataSilent()
        }
    }

    /**
     * Reads the binding directly, so it can only be called while the view exists; it returns 0
     * before the first layout pass.
     */
    fun getDevisContainerHeight(): Int = binding.createDevisContainer.height

    fun setDevisContainerHeight(height: Int) {
        val container = binding.createDevisContainer
        // Reassigning layoutParams requests a new layout, which changing the height field in place
        // would not do on its own.
        container.layoutParams = container.layoutParams.apply { this.height = height }
    }
}

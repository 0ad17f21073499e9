/*
 * Shows a searchable, filterable list of quotes held in a ViewModel scoped to the host activity,
 * and reacts to the actions picked in a detail bottom sheet. onViewCreated binds the views, wires
 * the search box and the two chips to the ViewModel's filter calls, starts the observers, then
 * asks for a load. The uiState and devis flows decide which of the spinner, error block, empty
 * message or list is visible. One-shot results arrive as LiveData, are shown as a Toast and then
 * cleared through the matching consommer call. Tapping a row opens the bottom sheet, which either
 * hands validation to the ViewModel or navigates to the intervention form.
 */
package com.zennevan.features.planning.ui

import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prileria.server.dto.commercial.ComDebarrasDevisLightDTO
import com.google.android.material.chip.Chip
import com.google.android.material.progressindicator.CircularProgressIndicator
import com.zennevan.R
import java.time.format.DateTimeFormatter
import kotlinx.coroutines.launch

/**
 * Fragment affichant la liste des devis ERP.
 *
 * Responsabilités :
 * - Affichage de la liste des devis via [DevisErpAdapter]
 * - Recherche textuelle
 * - Filtrage par chip "Validés seulement"
 * - Ouverture du [DevisErpDetailBottomSheet] au clic sur une carte
 * - Navigation vers le formulaire d'intervention via Navigation Component
 * - Gestion des états de chargement, d'erreur et de liste vide
 * - Observation des [DevisErpViewModel] StateFlow et LiveData d'événements
 *
 * Navigation : [DevisErpListeFragment.onCreerIntervention] déclenche
 * [findNavController().navigate(R.id.nav_formulaire_intervention, args)]
 * avec les arguments `arg_devis_id`, `arg_devis_nom`, `arg_devis_cp`.
 */
class DevisErpListeFragment : Fragment(), DevisErpDetailBottomSheet.Listener {

    // ViewModel partagé avec l'activité
    private lateinit var viewModel: DevisErpViewModel

    // ─── Vues ────────────────────────────────────────────────────────────────

    private lateinit var progressLoading    : CircularProgressIndicator
    /**
     * These lateinit views are assigned only in onViewCreated, so reading any of them before the
     * view exists throws UninitializedPropertyAccessException.
     */
    private lateinit var layoutErreur       : View
    private lateinit var tvErreur           : TextView
    private lateinit var tvListeVide        : TextView
    private lateinit var recyclerDevis      : RecyclerView
    private lateinit var searchView         : SearchView
    private lateinit var chipTous           : Chip
    private lateinit var chipValidesSeulement: Chip

    // ─── Adapter ─────────────────────────────────────────────────────────────

    private val adapter = DevisErpAdapter { devis -> ouvrirBottomSheet(devis) }

    // ─── Cycle de vie ────────────────────────────────────────────────────────

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_devis_erp_liste, container, false)

    /**
     * The order of steps matters: views are bound first, then the listeners and observers that use
     * them are set, and only then is the load requested.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Récupération du ViewModel partagé
        viewModel = ViewModelProvider(requireActivity()).get(DevisErpViewModel::class.java)

        // Liaison des vues
        progressLoading     = view.findViewById(R.id.progressLoading)
        layoutErreur        = view.findViewById(R.id.layoutErreur)
        tvErreur            = view.findViewById(R.id.tvErreur)
        tvListeVide         = view.findViewById(R.id.tvListeVide)
        recyclerDevis       = view.findViewById(R.id.recyclerDevis)
        searchView          = view.findViewById(R.id.searchView)
        chipTous            = view.findViewById(R.id.chipTous)
        chipValidesSeulement = view.findViewById(R.id.chipValidesSeulement)

        // Configuration RecyclerView
        recyclerDevis.layoutManager = LinearLayoutManager(requireContext())
        // The adapter is created once with the fragment but attached to each new view, and
        // onDestroyView detaches it again, so the adapter does not keep a destroyed RecyclerView.
        recyclerDevis.adapter = adapter

        // Bouton réessayer
        view.findViewById<View>(R.id.btnReessayer).setOnClickListener {
            // Retry goes through the same charger call as the first load, so it passes through the
            // same Loading, Idle or Error states.
            viewModel.charger()
        }

        // Barre de recherche — filtrage temps réel
        searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning false leaves the submit action to the SearchView's default handling,
            // because filtering already happens on every keystroke.
            override fun onQueryTextSubmit(query: String?): Boolean = false
            override fun onQueryTextChange(newText: String?): Boolean {
                // A null query is mapped to an empty string, so the ViewModel always receives a
                // non-null text.
                viewModel.filtrerTexte(newText ?: "")
                return true
            }
        })

        // Chips
        chipTous.setOnCheckedChangeListener { _, checked ->
            if (checked) viewModel.filtrerValidesSeulement(false)
        }
        // Each chip acts only when it becomes checked; the unchecked event of the other chip is
        // ignored, so switching chips sends one filter call with the new value.
        chipValidesSeulement.setOnCheckedChangeListener { _, checked ->
            if (checked) viewModel.filtrerValidesSeulement(true)
        }

        // The observers are started before charger is called below, so the states and list
        // produced by that load reach this view.
        observeViewModel()

        // Déclenche le chargement
        viewModel.charger()
    }

    override fun onDestroyView() {
        // Detaching the adapter before super releases the view hierarchy is what lets the
        // fragment-scoped adapter outlive the view.
        recyclerDevis.adapter = null
        super.onDestroyView()
    }

    // ─── Observers ───────────────────────────────────────────────────────────

    private fun observeViewModel() {
        // État UI (loading / erreur / idle)
        viewLifecycleOwner.lifecycleScope.launch {
            // The coroutine runs in the view lifecycle scope and is cancelled when the view is
            // destroyed, so the collectors never touch released views.
            viewModel.uiState.collect { state ->
                when (state) {
                    is DevisErpUiState.Loading -> {
                        progressLoading.visibility   = View.VISIBLE
                        layoutErreur.visibility      = View.GONE
                        tvListeVide.visibility       = View.GONE
                        recyclerDevis.visibility     = View.GONE
                        // Search is disabled while loading and enabled again only in the Idle
                        // branch.
                        searchView.isEnabled         = false
                    }
                    is DevisErpUiState.Idle -> {
                        progressLoading.visibility   = View.GONE
                        layoutErreur.visibility      = View.GONE
                        searchView.isEnabled         = true
                        // Idle reads the current filtered list to choose between the empty message
                        // and the list. The devis collector below makes the same choice when the
                        // list changes, so either update can arrive last and the screen stays
                        // consistent.
                        if (viewModel.devis.value.isEmpty()) {
                            tvListeVide.visibility   = View.VISIBLE
                            recyclerDevis.visibility = View.GONE
                        } else {
                            tvListeVide.visibility   = View.GONE
                            recyclerDevis.visibility = View.VISIBLE
                        }
                    }
                    is DevisErpUiState.Error -> {
                        progressLoading.visibility   = View.GONE
                        layoutErreur.visibility      = View.VISIBLE
                        recyclerDevis.visibility     = View.GONE
                        tvListeVide.visibility       = View.GONE
                        // The error text comes straight from the Error state; the retry button
                        // inside layoutErreur calls charger again.
                        tvErreur.text = state.message
                    }
                }
            }
        }

        // Devis filtrés (liste)
        viewLifecycleOwner.lifecycleScope.launch {
            // submitList compares the new list with the old one through DevisDiff, so only the
            // rows that changed are rebound.
            viewModel.devis.collect { liste ->
                adapter.submitList(liste)
                // Bascule message vide / liste hors chargement
                if (viewModel.uiState.value !is DevisErpUiState.Loading) {
                    // Outside Loading, an empty result toggles the empty message. For example, a
                    // search text that matches nothing while Idle hides the list and shows
                    // tvListeVide; during Loading, the Loading branch keeps both hidden.
                    if (liste.isEmpty()) {
                        tvListeVide.visibility   = View.VISIBLE
                        recyclerDevis.visibility = View.GONE
                    } else {
                        tvListeVide.visibility   = View.GONE
                        recyclerDevis.visibility = View.VISIBLE
                    }
                }
            }
        }

        // Événements — Validation définitive
        viewModel.validationOk.observe(viewLifecycleOwner) { devisId ->
            if (devisId != null) {
                // A null value means the event was already consumed. Calling consommerValidationOk
                // after the Toast stops LiveData from replaying the same success when the view is
                // recreated and observes again.
                Toast.makeText(requireContext(), R.string.devis_erp_valide_ok, Toast.LENGTH_SHORT).show()
                viewModel.consommerValidationOk()
            }
        }
        viewModel.validationErreur.observe(viewLifecycleOwner) { msg ->
            if (msg != null) {
                // Error messages stay on screen longer (LENGTH_LONG) than the success messages.
                // The same show-then-consume rule applies to each of the pairs below.
                Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
                viewModel.consommerValidationErreur()
            }
        }

        // Événements — Validation provisoire
        viewModel.validationProvisoireOk.observe(viewLifecycleOwner) { devisId ->
            if (devisId != null) {
                Toast.makeText(requireContext(), R.string.devis_erp_provisoire_ok, Toast.LENGTH_SHORT).show()
                viewModel.consommerValidationProvisoireOk()
            }
        }
        viewModel.validationProvisoireErreur.observe(viewLifecycleOwner) { msg ->
            if (msg != null) {
                Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
                viewModel.consommerValidationProvisoireErreur()
            }
        }

        // Événements — Enregistrement d'une réception physique
        viewModel.receptionPhysiqueOk.observe(viewLifecycleOwner) { devisId ->
            if (devisId != null) {
                Toast.makeText(requireContext(), R.string.devis_erp_reception_ok, Toast.LENGTH_SHORT).show()
                viewModel.consommerReceptionPhysiqueOk()
            }
        }
        viewModel.receptionPhysiqueErreur.observe(viewLifecycleOwner) { msg ->
            if (msg != null) {
                Toast.makeText(requireContext(), msg, Toast.LENGTH_LONG).show()
                viewModel.consommerReceptionPhysiqueErreur()
            }
        }
    }

    // ─── Gestion des événements du BottomSheet ───────────────────────────────

    private fun ouvrirBottomSheet(devis: ComDebarrasDevisLightDTO) {
        // A new sheet is built on each tap, given the tapped quote and this fragment as its
        // listener for onValiderDevis and onCreerIntervention.
        val sheet = DevisErpDetailBottomSheet().apply {
            setDevis(devis)
            setListener(this@DevisErpListeFragment)
        }
        // The sheet is shown through the parent fragment manager under a fixed tag.
        sheet.show(parentFragmentManager, "DevisErpDetailBottomSheet")
    }

    // ─── Callbacks Listener ──────────────────────────────────────────────────

    override fun onValiderDevis(devis: ComDebarrasDevisLightDTO) {
        // Validation is handed to the shared ViewModel; this fragment shows outcomes only through
        // the observers set up in observeViewModel.
        viewModel.validerDevis(devis)
    }

    override fun onCreerIntervention(devis: ComDebarrasDevisLightDTO) {
        // Navigation vers le formulaire via Navigation Component
        val args = Bundle().apply {
            // Missing values are replaced so that every key is always present: a null id becomes
            // 0, and a null client name or postal code becomes an empty string.
            putInt("arg_devis_id", devis.id ?: 0)
            putString("arg_devis_nom", devis.identiteClient ?: "")
            putString("arg_devis_cp", devis.codePostal ?: "")
        }
        findNavController().navigate(
            R.id.nav_formulaire_intervention,
            args
        )
    }

    // ─── DiffUtil Callback ───────────────────────────────────────────────────

    private object DevisDiff : DiffUtil.ItemCallback<ComDebarrasDevisLightDTO>() {
        /**
         * Rows are matched by id alone, so two quotes whose ids are both null count as the same
         * item.
         */
        override fun areItemsTheSame(
            oldItem: ComDebarrasDevisLightDTO,
            newItem: ComDebarrasDevisLightDTO
        ): Boolean = oldItem.id == newItem.id

        /**
         * Contents are judged only on id, valide, statut, devisSigne and acompteCouvert. A new
         * item that matches on these five is not rebound, even if its other fields differ.
         */
        override fun areContentsTheSame(
            oldItem: ComDebarrasDevisLightDTO,
            newItem: ComDebarrasDevisLightDTO
        ): Boolean = oldItem.id == newItem.id &&
                oldItem.valide == newItem.valide &&
                oldItem.statut == newItem.statut &&
                oldItem.devisSigne == newItem.devisSigne &&
                oldItem.acompteCouvert == newItem.acompteCouvert
    }

    // ─── Adapter ─────────────────────────────────────────────────────────────

    private inner class DevisErpAdapter(
        private val onClick: (ComDebarrasDevisLightDTO) -> Unit
    ) : ListAdapter<ComDebarrasDevisLightDTO, DevisErpViewHolder>(DevisDiff) {

        /**
         * Every row uses the single item_devis_erp layout, since viewType is not used.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DevisErpViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.item_devis_erp, parent, false)
            return DevisErpViewHolder(view)
        }

        override fun onBindViewHolder(holder: DevisErpViewHolder, position: Int) {
            // The click callback is passed at each bind so the listener always captures the quote
            // now at this position.
            holder.bind(getItem(position), onClick)
        }
    }

    // ─── ViewHolder ──────────────────────────────────────────────────────────

    private val dateFmt = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    /**
     * Declared inner so it can reach the fragment's resources, getString and dateFmt.
     */
    private inner class DevisErpViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val viewPastille  : View     = view.findViewById(R.id.viewPastille)
        private val tvNomClient   : TextView = view.findViewById(R.id.tvNomClient)
        private val tvLocaliteDate: TextView = view.findViewById(R.id.tvLocaliteDate)
        private val tvNumero      : TextView = view.findViewById(R.id.tvNumero)
        private val tvStatut      : TextView = view.findViewById(R.id.tvStatutLabel)

        // Couleurs
        private val couleurValide      = resources.getColor(R.color.devis_statut_valide, null)
        private val couleurEnAttente   = resources.getColor(R.color.devis_statut_en_attente, null)
        private val couleurAccepteProvisoire = resources.getColor(R.color.devis_statut_accepte_provisoire, null)

        // Everything is reset on each bind, including the click listener, because holders are
        // recycled between quotes.
        fun bind(d: ComDebarrasDevisLightDTO, onClick: (ComDebarrasDevisLightDTO) -> Unit) {
            // Only valide == true counts as validated, so null means not validated. Validated
            // takes precedence: valide=true with statut ACCEPTE_PROVISOIRE shows the validated
            // colour and label.
            val estValide = d.valide == true
            val estProvisoire = d.statut == "ACCEPTE_PROVISOIRE"
            val couleur = when {
                estValide -> couleurValide
                estProvisoire -> couleurAccepteProvisoire
                else -> couleurEnAttente
            }

            // Nom client
            tvNomClient.text = d.identiteClient ?: getString(R.string.devis_erp_nom_inconnu)

            // Localisation + date
            val localisation = listOfNotNull(d.codePostal, d.ville).joinToString(" ")
            // Postal code and town are joined with a space and their nulls skipped. For example,
            // codePostal 75011 with no town and no date shows "75011"; with a date it shows "75011
            // · " followed by the date as dd/MM/yyyy; with neither, the text is empty.
            val dateStr = d.dateDevis?.toLocalDate()?.format(dateFmt) ?: ""
            tvLocaliteDate.text = when {
                localisation.isNotBlank() && dateStr.isNotBlank() -> "$localisation · $dateStr"
                localisation.isNotBlank() -> localisation
                else -> dateStr
            }

            // Numéro
            tvNumero.text = d.numero ?: ""

            // Statut (validé / accepté provisoire / en attente)
            tvStatut.text = when {
                estValide -> getString(R.string.devis_erp_statut_valide)
                estProvisoire -> getString(R.string.devis_erp_statut_accepte_provisoire)
                else -> getString(R.string.devis_erp_statut_en_attente)
            }
            // The same colour drives both the label and the dot. mutate keeps recycled rows from
            // sharing one recoloured drawable, and a background that is not a GradientDrawable is
            // left unchanged.
            tvStatut.setTextColor(couleur)

            // Pastille de couleur
            (viewPastille.background?.mutate() as? GradientDrawable)?.setColor(couleur)

            // Clic
            itemView.setOnClickListener { onClick(d) }
        }
    }
}

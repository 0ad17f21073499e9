/*
 * Lets the user choose which swimlanes to show, using a checkbox list inside a bottom sheet. In
 * onViewCreated the sheet reads the swimlane list and the current filter once from the
 * activity-scoped PlanningViewModel. It copies the filter into a mutable set that it shares with
 * the adapter, and the checkbox listeners and the "Défaut" and "Tout" buttons all edit that set.
 * Only "Appliquer" writes back to the ViewModel: an empty selection resets the filter, any other
 * selection is sent as the new filter, and then the sheet closes. onStart adds the navigation-bar
 * inset to the bottom padding saved in onViewCreated.
 */
package com.zennevan.features.planning.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.zennevan.R
import com.zennevan.features.planning.ui.components.WeekView

/**
 * Bottom sheet de filtrage des swimlanes affichées.
 * Permet de cocher/décocher individuellement chaque swimlane.
 */
class SwimlanesFilterBottomSheet : BottomSheetDialogFragment() {

    private lateinit var viewModel: PlanningViewModel
    private lateinit var adapter: SwimlaneCheckAdapter

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.bottom_sheet_swimlanes_filter, container, false)

    /** Gère l'inset de la barre de navigation */
    override fun onStart() {
        super.onStart()
        // If the fragment has no view yet, the padding is left unchanged.
        val view = view ?: return
        val navigationBarInsets = androidx.core.view.ViewCompat.getRootWindowInsets(view)
            ?.getInsets(androidx.core.view.WindowInsetsCompat.Type.navigationBars())
        val bottom = navigationBarInsets?.bottom ?: 0
        // The inset is added to the saved padding rather than the current one, so repeated onStart
        // calls never stack it: with 16 saved and a 48 inset, the bottom padding is always 64.
        view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, originalBottomPadding + bottom)
    }

    /**
     * Set in onViewCreated, which runs before onStart reads it.
     */
    private var originalBottomPadding = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        originalBottomPadding = view.paddingBottom
        // The ViewModel is scoped to the activity, so the sheet shares the planning screen's
        // filter state rather than getting its own.
        viewModel = ViewModelProvider(requireActivity())[PlanningViewModel::class.java]

        val recyclerSwimlanes = view.findViewById<RecyclerView>(R.id.recyclerSwimlanes)
        val btnDefault        = view.findViewById<Button>(R.id.btnSwimlaneDefaut)
        val btnToutCocher     = view.findViewById<Button>(R.id.btnSwimlaneTout)
        val btnAppliquer      = view.findViewById<Button>(R.id.btnSwimlaneAppliquer)

        // Liste de toutes les swimlanes
        val tousSwimlanes = viewModel.allSwimlanes.value ?: emptyList()

        // État initial des checkboxes : filtre courant ou vide (= tout décoché)
        val checkedIds = (viewModel.swimlaneFilterIds.value ?: emptySet()).toMutableSet()

        // The adapter edits a copy of the filter, so checking or unchecking boxes has no effect on
        // the ViewModel until "Appliquer" is pressed.
        adapter = SwimlaneCheckAdapter(tousSwimlanes, checkedIds)
        recyclerSwimlanes.layoutManager = LinearLayoutManager(requireContext())
        recyclerSwimlanes.adapter = adapter

        // "Défaut" : ne coche que les swimlanes actives pour la vue courante.
        btnDefault.setOnClickListener {
            val idsRattaches = viewModel.getActiveSwimlaneIdsForCurrentView()
            // This replaces the whole selection rather than adding to the boxes already checked.
            adapter.setChecked(idsRattaches)
        }

        // "Tout" : coche toutes les swimlanes
        btnToutCocher.setOnClickListener {
            adapter.setChecked(tousSwimlanes.map { it.id }.toSet())
        }

        // "Appliquer" : envoie le filtre au ViewModel (ou reset si aucune coché)
        btnAppliquer.setOnClickListener {
            val idsCoches = adapter.getCheckedIds()
            // When no box is checked, the filter is reset instead of sending an empty set.
            if (idsCoches.isEmpty()) {
                viewModel.resetSwimlanesFilter()
            } else {
                viewModel.setSwimlanesFilter(idsCoches)
            }
            dismiss()
        }
    }

    companion object {
        const val TAG = "SwimlanesFilterBottomSheet"
        fun newInstance() = SwimlanesFilterBottomSheet()
    }

    // -------------------------------------------------------------------------
    // Adapter RecyclerView avec checkboxes
    // -------------------------------------------------------------------------

    private class SwimlaneCheckAdapter(
        private val swimlanes: List<WeekView.Swimlane>,
        private val checked: MutableSet<Int>,
    ) : RecyclerView.Adapter<SwimlaneCheckAdapter.VH>() {

        inner class VH(view: View) : RecyclerView.ViewHolder(view) {
            val checkBox   = view.findViewById<CheckBox>(R.id.checkboxSwimlane)
            val tvLabel    = view.findViewById<TextView>(R.id.tvSwimlaneLabel)
            val colorBar   = view.findViewById<View>(R.id.viewSwimlaneColor)
        }

        override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int): VH =
            VH(LayoutInflater.from(parent.context).inflate(R.layout.item_swimlane_check, parent, false))

        override fun onBindViewHolder(holder: VH, position: Int) {
            val swimlane = swimlanes[position]
            holder.tvLabel.text = swimlane.labelCourt
            holder.colorBar.setBackgroundColor(swimlane.color)
            // Détache l'ancien listener d'une vue recyclée avant de changer l'état
            holder.checkBox.setOnCheckedChangeListener(null)
            // This must come after the listener is removed; otherwise setting the state would fire
            // the previous row's listener and change the wrong id in the shared set.
            holder.checkBox.isChecked = swimlane.id in checked

            // The listener writes straight into the set shared with the fragment, which
            // getCheckedIds later reads when the user presses "Appliquer".
            holder.checkBox.setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) checked.add(swimlane.id) else checked.remove(swimlane.id)
            }
            // Toggling the checkbox here goes through the listener above, so tapping anywhere on
            // the row also updates the set.
            holder.itemView.setOnClickListener { holder.checkBox.isChecked = !holder.checkBox.isChecked }
        }

        override fun getItemCount() = swimlanes.size

        fun setChecked(ids: Set<Int>) {
            checked.clear()
            checked.addAll(ids)
            // Every row is redrawn, because any of them may have changed state.
            notifyDataSetChanged()
        }

        /**
         * Returns a copy, so later edits in the list cannot change the set already handed to the
         * ViewModel.
         */
        fun getCheckedIds(): Set<Int> = checked.toSet()
    }
}

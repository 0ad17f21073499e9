/*
 * Lists deleted quotes held in the trash and lets the user restore one, delete one permanently or
 * empty the whole trash, each only after a confirmation dialog. The list comes from observing
 * listeDevisPoubelle on the activity-scoped DevisViewModel, and refreshTrashList is requested on
 * every view creation. The adapter's callbacks open the dialogs. Their positive buttons call the
 * matching view-model action, identifying the quote by its fileNameOnPhone.
 */
package com.zennevan.features.devis.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisDTO
import com.zennevan.databinding.FragmentDevisPoubelleBinding
import com.zennevan.features.devis.ui.adapters.DevisPoubelleAdapter

/**
 * Corbeille des devis supprimés.
 * Chaque devis peut être restauré ou supprimé définitivement.
 */
class DevisPoubelleFragment : Fragment() {

    private var _binding: FragmentDevisPoubelleBinding? = null
    private val binding get() = _binding!!

    private lateinit var vm: DevisViewModel
    private lateinit var adapter: DevisPoubelleAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDevisPoubelleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vm = ViewModelProvider(requireActivity()).get(DevisViewModel::class.java)

        binding.recyclerDevisPoubelle.layoutManager = LinearLayoutManager(requireContext())
        // Both callbacks receive the DTO of the tapped row and only open a dialog; nothing changes
        // until the user confirms.
        adapter = DevisPoubelleAdapter(
            onRestore      = { devis -> showRestoreDialog(devis) },
            onDeleteForever = { devis -> showDeleteForeverDialog(devis) },
        )
        binding.recyclerDevisPoubelle.adapter = adapter

        vm.listeDevisPoubelle.observe(viewLifecycleOwner) { devis ->
            adapter.submitList(devis)
        }
        // Requested after the observer is attached, and on each view creation, so returning to
        // this screen reloads the trash contents.
        vm.refreshTrashList()

        binding.btnViderCorbeille.setOnClickListener { showEmptyTrashDialog() }
    }

    private fun showRestoreDialog(devis: ComDebarrasPhoneDevisDTO) {
        AlertDialog.Builder(requireContext())
            .setTitle("Restaurer ce devis ?")
            .setMessage("Le devis \"${devis.fileNameOnPhone}\" sera remis dans la liste active.")
            .setPositiveButton("Restaurer") { _, _ -> vm.restoreFromTrash(devis.fileNameOnPhone ?: "") }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun showDeleteForeverDialog(devis: ComDebarrasPhoneDevisDTO) {
        AlertDialog.Builder(requireContext())
            .setTitle("Supprimer définitivement ?")
            .setMessage("Le devis \"${devis.fileNameOnPhone}\" sera supprimé de façon permanente. Cette action est irréversible.")
            .setPositiveButton("Supprimer") { _, _ -> vm.deleteFromTrash(devis.fileNameOnPhone ?: "") }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun showEmptyTrashDialog() {
        // The count comes from what the adapter currently displays, not from the view model. With
        // an empty list, no dialog is shown.
        val count = adapter.currentList.size
        if (count == 0) return
        AlertDialog.Builder(requireContext())
            .setTitle("Vider la corbeille ?")
            .setMessage("$count devis sera supprimé définitivement. Cette action est irréversible.")
            .setPositiveButton("Vider") { _, _ -> vm.emptyTrash() }
            .setNegativeButton("Annuler", null)
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped so the destroyed views are not retained; binding must not be used after this
        // point.
        _binding = null
    }
}

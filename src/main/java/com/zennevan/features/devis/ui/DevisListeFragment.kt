/*
 * Shows the quotes stored on the phone in a list and turns each row action (open, delete, send)
 * into a navigation or a confirmation dialog that calls the shared DevisViewModel. The view model
 * publishes results back through LiveData: the list, a request to link a quote to the planning
 * before sending, and toast messages, all observed here with the view's lifecycle. The binding
 * exists only between onCreateView and onDestroyView, so every view access must happen inside that
 * window.
 */
package com.zennevan.features.devis.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisDTO
import com.zennevan.R
import com.zennevan.databinding.FragmentDevisListeBinding
import com.zennevan.features.devis.ui.adapters.DevisListAdapter
import java.time.format.DateTimeFormatter

class DevisListeFragment : Fragment() {

    /**
     * Nullable backing field, set in onCreateView and cleared in onDestroyView; binding throws if
     * read outside that window.
     */
    private var _binding: FragmentDevisListeBinding? = null
    private val binding get() = _binding!!

    private lateinit var vm: DevisViewModel
    private lateinit var adapter: DevisListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDevisListeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to the activity, so other fragments of the same activity share this instance and
        // its state survives this fragment's view being recreated.
        vm = ViewModelProvider(requireActivity()).get(DevisViewModel::class.java)

        binding.recyclerDevisListe.layoutManager = LinearLayoutManager(requireContext())

        // Each row action is routed here: open navigates, while delete and send only show a
        // confirmation dialog first.
        adapter = DevisListAdapter(object : DevisListAdapter.Callbacks {
            override fun onOpen(item: ComDebarrasPhoneDevisDTO) {
                // Naviguer vers la fiche devis
                val bundle = Bundle().apply {
                    // The file name on the phone identifies the quote for the destination screen;
                    // a null name is passed through as a null argument.
                    putString("arg_devis_file", item.fileNameOnPhone)
                }
                findNavController().navigate(R.id.nav_devis_nouveau, bundle)
            }

            override fun onDelete(item: ComDebarrasPhoneDevisDTO) {
                showDeleteDialog(item)
            }

            override fun onSend(item: ComDebarrasPhoneDevisDTO) {
                showSendDialog(item)
            }
        })

        binding.recyclerDevisListe.adapter = adapter

        // Observer la liste de devis
        vm.listeDevis.observe(viewLifecycleOwner) { list ->
            adapter.submitList(list)
        }

        // Observer l'événement de dialogue de liaison planning
        vm.planningLinkRequired.observe(viewLifecycleOwner) { data ->
            data?.let { showPlanningLinkDialog(it) }
        }

        // Observer les messages toast
        vm.toast.observe(viewLifecycleOwner) { msg ->
            if (!msg.isNullOrBlank()) {
                // LiveData replays its last value to a new observer, so clearing it right after
                // display keeps the same toast from showing again when the view is recreated.
                Toast.makeText(requireContext(), msg, Toast.LENGTH_SHORT).show()
                vm.clearToast()
            }
        }

        // Charger la liste au démarrage
        vm.refreshDevisList()

        // ── Bouton Générer données de test ────────────────────────────────
        binding.btnGenererTestData.setOnClickListener {
            vm.generateTestData()
        }

        // ── Bouton Supprimer données de test ──────────────────────────────
        binding.btnSupprimerTestData.setOnClickListener {
            // Test data is removed only after the user confirms in this dialog.
            AlertDialog.Builder(requireContext())
                .setTitle("Supprimer les données de test ?")
                .setMessage("Les 15 devis fictifs seront déplacés dans la corbeille.")
                .setPositiveButton("Supprimer") { _, _ ->
                    vm.deleteAllTestData()
                }
                .setNegativeButton("Annuler", null)
                .show()
        }
    }

    private fun showDeleteDialog(item: ComDebarrasPhoneDevisDTO) {
        // A missing file name reaches moveToTrash as an empty string, whereas showSendDialog
        // passes the nullable value unchanged.
        AlertDialog.Builder(requireContext())
            .setTitle("Supprimer ce devis ?")
            .setMessage("Le fichier \"${item.fileNameOnPhone}\" sera déplacé dans la corbeille.")
            .setPositiveButton("Supprimer") { _, _ ->
                vm.moveToTrash(item.fileNameOnPhone ?: "")
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun showSendDialog(item: ComDebarrasPhoneDevisDTO) {
        AlertDialog.Builder(requireContext())
            .setTitle("Envoyer ce devis ?")
            .setMessage("Le devis sera envoyé au serveur puis archivé dans la corbeille.")
            .setPositiveButton("Envoyer") { _, _ ->
                vm.sendToServer(item.fileNameOnPhone)
            }
            .setNegativeButton("Annuler", null)
            .show()
    }

    private fun showPlanningLinkDialog(data: PlanningLinkRequired) {
        val formatter = DateTimeFormatter.ofPattern("dd/MM/yyyy")
        // Stays -1 until a row is picked; the positive button is disabled until then, so
        // candidates[selectedIndex] is never read with -1.
        var selectedIndex = -1

        // Labels keep the candidates' order, so the index chosen in the dialog maps straight back
        // to a candidate; blank parts are skipped, e.g. civilite "M.", nom "Dupont", codePostal
        // "75001" gives "M. Dupont (75001)", followed by " — " and the start date as dd/MM/yyyy
        // when debut is set.
        val labels = data.candidates.map { d ->
            buildString {
                if (!d.civilite.isNullOrBlank()) append("${d.civilite} ")
                if (!d.nom.isNullOrBlank())      append(d.nom)
                if (!d.codePostal.isNullOrBlank()) append(" (${d.codePostal})")
                d.debut?.toLocalDate()?.let { append(" — ${it.format(formatter)}") }
            }
        }.toTypedArray()

        // Declared before being assigned so the selection lambda can reach the dialog; by the time
        // a row can be clicked, it already holds the created dialog.
        var alertDialog: AlertDialog? = null
        alertDialog = AlertDialog.Builder(requireContext())
            .setTitle("Devis non lié au planning")
            .setMessage("Ce devis n'est pas relié à un devis planning. S\u00e9lectionnez le devis correspondant ou envoyez sans lien.")
            .setSingleChoiceItems(labels, -1) { _, which ->
                selectedIndex = which
                // Activer le bouton "Lier et envoyer" dès qu'un item est choisi
                alertDialog?.getButton(AlertDialog.BUTTON_POSITIVE)?.isEnabled = true
            }
            .setPositiveButton("Lier et envoyer") { _, _ ->
                val linked = data.candidates[selectedIndex]
                // Sends with the chosen candidate's id as the link, while the neutral button sends
                // with a null link.
                vm.confirmSendWithLink(data.fileName, linked.id)
            }
            .setNeutralButton("Envoyer sans lien") { _, _ ->
                vm.confirmSendWithLink(data.fileName, null)
            }
            .setNegativeButton("Annuler") { _, _ ->
                vm.clearPlanningLinkRequired()
            }
            .setCancelable(false)
            .create()

        // Dialog buttons exist only once the dialog is shown, so they are disabled here rather
        // than at build time; setCancelable(false) means back presses and outside taps cannot
        // close the dialog without a choice.
        alertDialog.setOnShowListener {
            // Désactiver le bouton "Lier et envoyer" tant qu'aucune sélection
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
        }

        alertDialog.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference, since the fragment can outlive its view.
        _binding = null
    }
}

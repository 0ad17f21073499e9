/*
 * Shows one quote's details in a bottom sheet and sends the user's actions either to a host
 * Listener or to a DevisErpViewModel shared at activity scope. The quote must be handed in with
 * setDevis, and usually a listener with setListener, before the view is created, because
 * onViewCreated reads the devis field once. Validity and provisional status are worked out once
 * and drive the status color and label, the expiry warning, the missing-documents section and
 * which buttons appear. Manager-only actions disable their button and call the view model, then
 * close on its success data or re-enable the button on its error data.
 */
package com.zennevan.features.planning.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.graphics.drawable.GradientDrawable
import android.widget.CheckBox
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import com.prileria.server.dto.commercial.ComDebarrasDevisLightDTO
import com.prileria.server.utils.Gerant
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.zennevan.R
import com.zennevan.core.session.AppSession
import java.time.LocalDate
import java.time.format.DateTimeFormatter

/**
 * Bottom sheet de détail d'un devis ERP.
 * Les actions provisoires (validation, réception physique) sont réservées au gérant.
 */
class DevisErpDetailBottomSheet : BottomSheetDialogFragment() {

    /**
     * Each callback gets the same DTO the sheet displays, and the sheet dismisses itself right
     * after calling either one.
     */
    interface Listener {
        fun onCreerIntervention(devis: ComDebarrasDevisLightDTO)
        fun onValiderDevis(devis: ComDebarrasDevisLightDTO)
    }

    private var devis: ComDebarrasDevisLightDTO? = null
    private var listener: Listener? = null
    private val dateFmt = DateTimeFormatter.ofPattern("dd/MM/yyyy")

    /**
     * Lazy, so requireActivity() runs only on first use after attachment; activity scope means
     * anything else asking this activity for DevisErpViewModel gets the same instance.
     */
    private val viewModel: DevisErpViewModel by lazy {
        ViewModelProvider(requireActivity()).get(DevisErpViewModel::class.java)
    }

    fun setDevis(d: ComDebarrasDevisLightDTO) {
        devis = d
    }

    fun setListener(l: Listener) {
        listener = l
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.bottom_sheet_devis_erp_detail, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // With no quote set, the layout keeps its default content and no click listener is
        // attached, not even the one on btnFermer.
        val d = devis ?: return

        // A null valide counts as not valid, and valid takes priority over provisional in the
        // status choice below even if statut is also ACCEPTE_PROVISOIRE.
        val estValide = d.valide == true
        val estProvisoire = d.statut == "ACCEPTE_PROVISOIRE"

        val couleurValide = getResources().getColor(R.color.devis_statut_valide, null)
        val couleurEnAttente = getResources().getColor(R.color.devis_statut_en_attente, null)
        val couleurProvisoire = getResources().getColor(R.color.devis_statut_accepte_provisoire, null)

        // Seul un gérant peut valider provisoirement ou confirmer la réception physique
        val isGerant = AppSession.username?.lowercase()?.let { Gerant.estGerant(it) } ?: false

        // Nom client
        view.findViewById<TextView>(R.id.tvDetailNom).text =
            d.identiteClient ?: getString(R.string.devis_erp_nom_inconnu)

        // Code postal + ville
        view.findViewById<TextView>(R.id.tvDetailCodePostal).text = listOfNotNull(d.codePostal, d.ville)
            .joinToString(" ")

        // Pastille + libellé statut
        val viewPastille = view.findViewById<View>(R.id.viewDetailPastille)
        val tvStatut = view.findViewById<TextView>(R.id.tvDetailStatut)
        // The order matters, e.g. valide=true with statut ACCEPTE_PROVISOIRE gives the valid color
        // and label. The dot's background is mutated before recoloring so other views that share
        // the same drawable keep their color, and a background that is not a GradientDrawable is
        // left untouched.
        val (couleur, libelle) = when {
            estValide -> couleurValide to getString(R.string.devis_erp_statut_valide)
            estProvisoire -> couleurProvisoire to getString(R.string.devis_erp_statut_accepte_provisoire)
            else -> couleurEnAttente to getString(R.string.devis_erp_statut_en_attente)
        }
        (viewPastille.background?.mutate() as? GradientDrawable)?.setColor(couleur)
        tvStatut.text = libelle
        tvStatut.setTextColor(couleur)

        // Date
        view.findViewById<TextView>(R.id.tvDetailDateDevis).text =
            d.dateDevis?.toLocalDate()?.format(dateFmt) ?: ""

        // Avertissement expiration : visible si devis en attente ET date + 4 mois < aujourd'hui
        val layoutAvertissement = view.findViewById<View>(R.id.layoutAvertissementExpiration)
        val tvAvertissement = view.findViewById<TextView>(R.id.tvAvertissementExpiration)
        // Only a pending quote with a date can warn. The layout is only ever made visible here,
        // never hidden, and it shows only when the expiry date is strictly before today, so on the
        // expiry day itself no warning appears.
        if (!estValide && !estProvisoire && d.dateDevis != null) {
            val dateExpiration = d.dateDevis!!.toLocalDate().plusMonths(4)
            if (dateExpiration.isBefore(LocalDate.now())) {
                tvAvertissement.text = getString(
                    R.string.devis_erp_avertissement_expiration,
                    dateExpiration.format(dateFmt)
                )
                layoutAvertissement.visibility = View.VISIBLE
            }
        }

        // Section pièces manquantes pour provisoire uniquement
        val layoutProvisoire = view.findViewById<View>(R.id.layoutAccepteProvisoire)
        val pastProvisoire = view.findViewById<View>(R.id.viewPastilleProvisoire)
        val tvPieces = view.findViewById<TextView>(R.id.tvPiecesManquantes)
        if (estProvisoire) {
            (pastProvisoire.background?.mutate() as? GradientDrawable)?.setColor(couleurProvisoire)
            // A null devisSigne counts as unsigned; acompteCouvert is read as-is.
            val devisSigne = d.devisSigne == true
            val acompteCouvert = d.acompteCouvert
            // Both missing gives the combined message. When nothing is missing the text is empty
            // while the section is still shown.
            tvPieces.text = when {
                !devisSigne && !acompteCouvert -> getString(R.string.devis_erp_pieces_manquantes_devis_acompte)
                !devisSigne -> getString(R.string.devis_erp_pieces_manquantes_devis)
                !acompteCouvert -> getString(R.string.devis_erp_pieces_manquantes_acompte)
                else -> ""
            }
            layoutProvisoire.visibility = View.VISIBLE
        }

        // Bouton action principale (toujours visible : valider ou créer intervention)
        val btnPrincipale = view.findViewById<MaterialButton>(R.id.btnActionPrincipale)
        // The primary button is always visible; only its label and action depend on validity.
        if (estValide) {
            btnPrincipale.text = getString(R.string.devis_erp_creer_intervention)
            btnPrincipale.setOnClickListener {
                listener?.onCreerIntervention(d)
                dismiss()
            }
        } else {
            btnPrincipale.text = getString(R.string.devis_erp_valider_devis)
            btnPrincipale.setOnClickListener {
                // The button is disabled before the listener call so it can't fire again while the
                // sheet closes.
                btnPrincipale.isEnabled = false
                listener?.onValiderDevis(d)
                dismiss()
            }
        }

        // Bouton "Valider provisoirement" : gérant uniquement, devis non-provisoire, non-validé
        val btnProvisoire = view.findViewById<MaterialButton>(R.id.btnValidationProvisoire)
        // The button shows only for a manager and a quote that is neither valid nor provisional.
        if (isGerant && !estValide && !estProvisoire) {
            btnProvisoire.visibility = View.VISIBLE
            btnProvisoire.setOnClickListener {
                // Without an id the tap does nothing and the button stays enabled.
                val id = d.id ?: return@setOnClickListener
                // Only the error observer below turns this button back on; success closes the
                // sheet.
                btnProvisoire.isEnabled = false
                viewModel.validerProvisoire(id)
            }
        }

        // Bouton "Confirmer réception physique" : gérant uniquement, statut provisoire
        val btnConfirmer = view.findViewById<MaterialButton>(R.id.btnConfirmerReceptionPhysique)
        if (isGerant && estProvisoire) {
            btnConfirmer.visibility = View.VISIBLE
            btnConfirmer.setOnClickListener {
                // The button is disabled only when the user confirms in the dialog; cancelling
                // leaves it enabled.
                val id = d.id ?: return@setOnClickListener
                afficherDialogConfirmationReception(id, btnConfirmer)
            }
        }

        // Observe les résultats des actions : fermeture en cas de succès, réactivation du bouton en cas d'erreur
        viewModel.validationProvisoireOk.observe(viewLifecycleOwner) { id ->
            if (id != null) dismiss()
        }
        // Re-enabling a button that was never made visible changes nothing on screen, e.g.
        // btnProvisoire for a provisional quote.
        viewModel.validationProvisoireErreur.observe(viewLifecycleOwner) { erreur ->
            if (erreur != null) btnProvisoire.isEnabled = true
        }
        viewModel.receptionPhysiqueOk.observe(viewLifecycleOwner) { id ->
            if (id != null) dismiss()
        }
        viewModel.receptionPhysiqueErreur.observe(viewLifecycleOwner) { erreur ->
            if (erreur != null) btnConfirmer.isEnabled = true
        }

        // This close handler is wired only when a quote was set.
        view.findViewById<MaterialButton>(R.id.btnFermer).setOnClickListener { dismiss() }
    }

    private fun afficherDialogConfirmationReception(devisId: Int, btnConfirmerReception: MaterialButton) {
        val dialogView = LayoutInflater.from(requireContext())
            .inflate(R.layout.dialog_confirmer_reception_physique, null)
        // The checkbox is read only when the positive button is pressed, and its state is passed
        // as the signed flag.
        val checkboxDevisSigne = dialogView.findViewById<CheckBox>(R.id.checkboxDevisSigne)
        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.devis_erp_dialog_confirmer_reception_titre))
            .setMessage(getString(R.string.devis_erp_dialog_confirmer_reception_message))
            .setView(dialogView)
            .setPositiveButton(getString(R.string.devis_erp_dialog_confirmer)) { _, _ ->
                btnConfirmerReception.isEnabled = false
                viewModel.confirmerReceptionPhysique(devisId, checkboxDevisSigne.isChecked)
            }
            .setNegativeButton(getString(R.string.devis_erp_dialog_annuler), null)
            .show()
    }

    companion object {
        const val TAG = "DevisErpDetailBottomSheet"
    }
}

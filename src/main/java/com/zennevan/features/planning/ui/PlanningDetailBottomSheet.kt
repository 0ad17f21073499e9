/*
 * Shows the details of one planning slot, which is a quote (devis), a clearance (debarras) or a
 * hotel entry, injected by one of three setters before the sheet is shown. onStart makes the sheet
 * white and fully expanded. onViewCreated finds the views and binds whichever DTO is set, checking
 * devis, then debarras, then hotel; for a manager (AppSession.isGerant) it also reveals the edit
 * and cancel actions. Editing hands the slot to the activity-scoped PlanningViewModel and
 * navigates through the parent fragment's NavController. Cancelling asks for confirmation, then
 * collects ModificationViewModel's state until it reports success or error; a clearance linked to
 * a quote can download that quote file and open it.
 */
package com.zennevan.features.planning.ui

import android.app.AlertDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.FileProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController

import com.prileria.server.dto.planning.PlanningDebarrasDTO
import com.prileria.server.dto.planning.PlanningDevisDTO
import com.prileria.server.dto.planning.PlanningHotelDTO
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.button.MaterialButton
import com.google.android.material.chip.Chip
import com.zennevan.R
import com.zennevan.core.network.EnvironmentManager
import com.zennevan.core.network.RetrofitClient
import com.zennevan.core.session.AppSession
import com.zennevan.features.devis.ui.DevisViewModel
import com.zennevan.features.planning.domain.PlanningUseCase

import java.io.File

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Bottom sheet planning detail — fond blanc, ouvert deplie.
 *
 *   - Modifier : ouvre le fragment modification via nav
 *   - Annuler : AlertDialog de confirmation puis annulation du creneau
 */
class PlanningDetailBottomSheet : BottomSheetDialogFragment() {

    /**
     * Assigned together with a DTO by every setter. The bind methods read it, so a setter must run
     * before the view is created.
     */
    private lateinit var useCase: PlanningUseCase
    /**
     * These three are held only in memory, not in the fragment arguments. If more than one is set,
     * each `when` in this class takes devis first, then debarras, then hotel.
     */
    private var devis:    PlanningDevisDTO?    = null
    private var debarras: PlanningDebarrasDTO? = null
    private var hotel:    PlanningHotelDTO?    = null
    /**
     * Collector started by a confirmed cancellation; it is cancelled before a new one is launched,
     * so repeated confirmations do not stack collectors.
     */
    private var annulationJob: Job? = null

    /**
     * Each setter touches only its own DTO, so calling two setters leaves both non-null.
     */
    fun setDevis(useCase: PlanningUseCase, devis: PlanningDevisDTO) {
        this.useCase = useCase; this.devis = devis
    }
    fun setDebarras(useCase: PlanningUseCase, debarras: PlanningDebarrasDTO) {
        this.useCase = useCase; this.debarras = debarras
    }
    fun setHotel(useCase: PlanningUseCase, hotel: PlanningHotelDTO) {
        this.useCase = useCase; this.hotel = hotel
    }

    override fun getTheme(): Int = R.style.PlanningBottomSheetDialog

    /**
     * The dialog exists from here on. skipCollapsed means dragging down dismisses the sheet
     * instead of stopping at a collapsed height.
     */
    override fun onStart() {
        super.onStart()
        val d = dialog
        if (d is BottomSheetDialog) {
            // This is the Material container frame; it is only tinted if the lookup finds it.
            val sheet = d.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            if (sheet != null) sheet.backgroundTintList = ColorStateList.valueOf(Color.WHITE)
            d.behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                               savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.bottom_sheet_planning_detail, container, false)

    /**
     * These are assigned in onViewCreated, and reading any of them earlier throws.
     */
    private lateinit var chipType:             Chip
    private lateinit var tvClient:             TextView
    private lateinit var tvAdresse:            TextView
    private lateinit var tvTelephone:          TextView
    private lateinit var tvInfos:              TextView
    private lateinit var rowVolume:            View
    private lateinit var tvVolume:             TextView
    private lateinit var btnModifier:          MaterialButton
    private lateinit var btnOuvrirDevis:       MaterialButton
    private lateinit var btnCreerDevis:        MaterialButton
    private lateinit var separateurAnnuler:    View
    private lateinit var btnAnnulerCreneauSheet: MaterialButton

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        chipType              = view.findViewById(R.id.chipType)
        tvClient              = view.findViewById(R.id.tvClient)
        tvAdresse             = view.findViewById(R.id.tvAdresse)
        tvTelephone           = view.findViewById(R.id.tvTelephone)
        tvInfos               = view.findViewById(R.id.tvInfos)
        rowVolume             = view.findViewById(R.id.rowVolume)
        tvVolume              = view.findViewById(R.id.tvVolume)
        btnModifier           = view.findViewById(R.id.btnModifier)
        btnOuvrirDevis        = view.findViewById(R.id.btnOuvrirDevis)
        btnCreerDevis         = view.findViewById(R.id.btnCreerDevis)
        separateurAnnuler     = view.findViewById(R.id.separateurAnnuler)
        btnAnnulerCreneauSheet = view.findViewById(R.id.btnAnnulerCreneauSheet)

        // The `when` has no else branch, so with no DTO set the views keep their layout state.
        when {
            devis    != null -> bindDevis(devis!!)
            debarras != null -> bindDebarras(debarras!!)
            hotel    != null -> bindHotel(hotel!!)
        }

        // For any other role, the visibility and listeners of these three views are left as the
        // layout defines them.
        if (AppSession.isGerant()) {
            btnModifier.visibility               = View.VISIBLE
            separateurAnnuler.visibility         = View.VISIBLE
            btnAnnulerCreneauSheet.visibility    = View.VISIBLE

            btnModifier.setOnClickListener { naviguerVersModification() }
            btnAnnulerCreneauSheet.setOnClickListener { confirmerAnnulation() }
        }
    }

    // ---- Bind Devis ----

    private fun bindDevis(d: PlanningDevisDTO) {
        chipType.apply {
            text = getString(R.string.planning_type_devis)
            setChipBackgroundColorResource(R.color.chip_devis)
        }
        tvClient.text       = useCase.getClientLabel(d)
        bindAdresse(useCase.getAdresseLabel(d))
        bindTelephone(d.telephone)
        tvInfos.text        = d.informations
        // Quotes have no volume.
        rowVolume.visibility    = View.GONE
        btnCreerDevis.visibility = View.VISIBLE
        // The activity-scoped DevisViewModel is seeded with the slot's client data and id, so the
        // data outlives this dismissed sheet. Navigation uses the parent fragment's controller and
        // passes arg_from_planning = true.
        btnCreerDevis.setOnClickListener {
            ViewModelProvider(requireActivity()).get(DevisViewModel::class.java)
                .startNewDevisFromPlanning(d.civilite, d.nom, d.prenom,
                    d.telephone, d.adresse, d.codePostal, d.ville, d.id)
            dismiss()
            requireParentFragment().findNavController().navigate(
                R.id.nav_devis_nouveau, Bundle().apply { putBoolean("arg_from_planning", true) })
        }
    }

    // ---- Bind Debarras ----

    private fun bindDebarras(deb: PlanningDebarrasDTO) {
        chipType.apply {
            text = getString(R.string.planning_type_intervention)
            setChipBackgroundColorResource(R.color.chip_intervention)
        }
        tvClient.text       = useCase.getClientLabel(deb)
        bindAdresse(useCase.getAdresseLabel(deb))
        bindTelephone(deb.telephone)
        tvInfos.text        = deb.informations
        // toPlainString writes the number without exponent notation.
        val vol = deb.volume
        if (vol != null) {
            rowVolume.visibility = View.VISIBLE
            tvVolume.text        = getString(R.string.planning_volume_format, vol.toPlainString())
        } else { rowVolume.visibility = View.GONE }
        // The open-quote button is shown only when the clearance references a quote id; otherwise
        // it is hidden.
        deb.fkDevis?.let { idDevis ->
            btnOuvrirDevis.visibility = View.VISIBLE
            btnOuvrirDevis.setOnClickListener { downloadAndOpenDevis(idDevis) }
        } ?: run { btnOuvrirDevis.visibility = View.GONE }
    }

    // ---- Bind Hotel ----

    private fun bindHotel(h: PlanningHotelDTO) {
        chipType.apply {
            text = getString(R.string.planning_type_hotel)
            setChipBackgroundColorResource(R.color.chip_hotel)
        }
        tvClient.text       = useCase.getClientLabel(h)
        bindAdresse(useCase.getAdresseLabel(h))
        bindTelephone(h.telephone)
        tvInfos.text        = h.informations
        // Hotel entries show no volume and leave the two quote buttons untouched.
        rowVolume.visibility = View.GONE
        // Hotel : Modifier + Annuler visibles si GERANT (geres dans onViewCreated)
    }

    // ---- Helpers ----

    private fun bindAdresse(a: String) {
        // A blank address shows "-" with no link styling or click handler.
        if (a.isBlank()) { tvAdresse.text = "-"; return }
        tvAdresse.text = a
        tvAdresse.paintFlags = tvAdresse.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        tvAdresse.setTextColor(requireContext().getColor(R.color.link_color))
        tvAdresse.setOnClickListener {
            // Only spaces are replaced, for example "12 rue Haute" becomes "12+rue+Haute"; other
            // characters go into the URL unchanged.
            startActivity(Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.google.fr/maps/place/${a.replace(" ", "+")}")))
        }
    }

    private fun bindTelephone(t: String?) {
        // Spaces, dots and dashes are stripped, for example "01 23.45-67" becomes "01234567". A
        // null or blank result shows "-" and gets no link.
        val p = t?.replace(" ", "")?.replace(".", "")?.replace("-", "")
        if (p.isNullOrBlank()) { tvTelephone.text = "-"; return }
        tvTelephone.text = p
        tvTelephone.paintFlags = tvTelephone.paintFlags or Paint.UNDERLINE_TEXT_FLAG
        tvTelephone.setTextColor(requireContext().getColor(R.color.link_color))
        tvTelephone.setOnClickListener {
            // ACTION_DIAL opens the dialer with the number filled in but does not place the call.
            startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$p")))
        }
    }

    // ---- Naviguer vers le fragment modification ----

    private fun naviguerVersModification() {
        // The view model is activity-scoped, so the modification screen reads the same instance
        // and finds the slot stored here.
        val vm = ViewModelProvider(requireActivity()).get(PlanningViewModel::class.java)
        // typeStr becomes arg_type_creneau. With no DTO set, the method returns and the sheet
        // stays open.
        val typeStr: String = when {
            devis != null -> {
                vm.creneauEnCoursDeModification = devis!!
                "DEVIS"
            }
            debarras != null -> {
                vm.creneauEnCoursDeModification = debarras!!
                "DEBARRAS"
            }
            hotel != null -> {
                vm.creneauEnCoursDeModification = hotel!!
                "HOTEL"
            }
            else -> return
        }
        // The sheet is dismissed before navigating, and navigation goes through the parent
        // fragment.
        dismiss()
        requireParentFragment().findNavController().navigate(
            R.id.nav_modification,
            Bundle().apply { putString("arg_type_creneau", typeStr) }
        )
    }

    // ---- Confirmation Annuler ----

    private fun confirmerAnnulation() {
        // This is the activity-scoped instance, shared with the modification screen.
        val vm = ViewModelProvider(requireActivity()).get(ModificationViewModel::class.java)
        // A slot with a null id ends the method silently, without showing a dialog.
        val (typeCreneau, id) = when {
            devis    != null -> Pair(TypeCreneau.DEVIS,    devis!!.id    ?: return)
            debarras != null -> Pair(TypeCreneau.DEBARRAS, debarras!!.id ?: return)
            hotel    != null -> Pair(TypeCreneau.HOTEL,    hotel!!.id    ?: return)
            else -> return
        }

        AlertDialog.Builder(requireContext())
            .setTitle(getString(R.string.modif_annuler_titre))
            .setMessage(getString(R.string.modif_annuler_message))
            .setPositiveButton(getString(R.string.modif_annuler_confirmer)) { _, _ ->
                vm.resetState()
                // Cancelling first ensures only one collector reacts to this view model's state.
                annulationJob?.cancel()
                // The collector is tied to the view lifecycle: repeatOnLifecycle runs the block
                // while the view is STARTED, stops it below that state, and restarts it on return.
                annulationJob = viewLifecycleOwner.lifecycleScope.launch {
                    viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                        // Idle and Loading are ignored. On success the state is reset, then the
                        // sheet closes; on error it is reset, then the message is shown.
                        vm.uiState.collectLatest { state ->
                            when (state) {
                                is ModificationUiState.Idle    -> Unit
                                is ModificationUiState.Loading -> Unit
                                is ModificationUiState.Succes  -> {
                                    vm.resetState()
                                    dismiss()
                                }
                                is ModificationUiState.Erreur -> {
                                    vm.resetState()
                                    // The sheet may have been detached by the time the error
                                    // arrives, and requireContext would then throw.
                                    if (isAdded && context != null) {
                                        AlertDialog.Builder(requireContext())
                                            .setTitle(getString(R.string.modif_erreur_titre))
                                            .setMessage(state.message)
                                            .setPositiveButton(android.R.string.ok, null)
                                            .show()
                                    }
                                }
                            }
                        }
                    }
                }
                // The request is sent after resetState and after the collector has been launched.
                vm.annuler(typeCreneau, id)
            }
            .setNegativeButton(getString(R.string.modif_annuler_retour), null)
            .show()
    }

    // ---- Devis ----

    private fun downloadAndOpenDevis(idDevis: Int) {
        // The dialog is not cancelable, so the user cannot dismiss it while the file downloads.
        val loading = AlertDialog.Builder(requireContext())
            .setMessage(getString(R.string.planning_devis_loading))
            .setCancelable(false).create()
        loading.show()
        // The fragment's lifecycleScope, not the view's, so the download continues until the
        // fragment itself is destroyed.
        lifecycleScope.launch {
            try {
                val env = EnvironmentManager.get(requireContext())
                val body = withContext(Dispatchers.IO) {
                    // The network call runs off the main thread.
                    RetrofitClient.createDevisService(env).getFileDevis(idDevis)
                }
                // A content type containing "pdf" in any case gives pdf; anything else, including
                // a missing type, gives docx.
                val ext  = if (body.contentType()?.toString()?.contains("pdf", true) == true) "pdf" else "docx"
                // The name depends only on the id, so downloading the same quote again overwrites
                // the earlier cache file.
                val file = File(requireContext().cacheDir, "devis_$idDevis.$ext")
                withContext(Dispatchers.IO) {
                    // Both streams are closed by use, even if the copy fails.
                    body.byteStream().use { i -> file.outputStream().use { o -> i.copyTo(o) } }
                }
                loading.dismiss()
                openFile(file, ext)
            } catch (e: Exception) {
                loading.dismiss()
                // The loader is dismissed first, then cancellation is rethrown so coroutine
                // cancellation still propagates.
                if (e is CancellationException) throw e
                // No error dialog is shown once the fragment is detached.
                if (!isAdded) return@launch
                AlertDialog.Builder(requireContext())
                    .setTitle(getString(R.string.planning_devis_error_title))
                    .setMessage(e.localizedMessage ?: e.javaClass.simpleName)
                    .setPositiveButton(android.R.string.ok, null).show()
            }
        }
    }

    private fun openFile(file: File, ext: String) {
        // The MIME type follows the extension chosen in downloadAndOpenDevis.
        val mime = if (ext == "pdf") "application/pdf"
        else "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        // The authority must match a FileProvider declared for this package with the
        // ".fileprovider" suffix, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(requireContext(),
            "${requireContext().packageName}.fileprovider", file)
        startActivity(Intent.createChooser(
            Intent(Intent.ACTION_VIEW).apply {
                // Without the read grant, the chosen app could not open the content URI.
                setDataAndType(uri, mime); addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            },
            getString(R.string.planning_devis_open_with)
        ))
    }

    /**
     * Tag to use when showing this sheet through a FragmentManager.
     */
    companion object { const val TAG = "PlanningDetailBottomSheet" }
}

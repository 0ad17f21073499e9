/*
 * Drives the quote characteristics tab: it binds the layout to a DevisViewModel shared at activity
 * level, sends edits from text fields, steppers, the checkbox and the extra-services list to the
 * ViewModel, and redraws a cost summary when observed LiveData change. Edits flow TextWatcher →
 * vm.updateX → LiveData → observer → updateSummary, which also writes ViewModel values back into
 * the fields. The bindingNow flag marks the fragment's own writes so watchers skip them and the
 * loop stops. The binding is only valid between onCreateView and onDestroyView.
 */
package com.zennevan.features.devis.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisPrestaSupDTO
import com.zennevan.databinding.FragmentDevisNouveauTabCaracteristiquesBinding
import com.zennevan.features.devis.domain.DevisDataHelper
import com.zennevan.features.devis.ui.adapters.CriteresAdapter
import com.zennevan.features.devis.ui.adapters.PrestasAdapter
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Locale

class DevisNouveauTabCaracteristiquesFragment : Fragment() {

    /**
     * Holds the binding only while the view exists; b throws if read after onDestroyView has set
     * it to null.
     */
    private var _b: FragmentDevisNouveauTabCaracteristiquesBinding? = null
    private val b get() = _b!!

    /**
     * French locale for both formatters, so amounts use a comma decimal separator and the euro
     * sign.
     */
    private val nfMoney  = NumberFormat.getCurrencyInstance(Locale.FRANCE)
    private val nfNumber = NumberFormat.getNumberInstance(Locale.FRANCE)

    private lateinit var vm: DevisViewModel
    /**
     * Kept in a field so applyVoirie can detach and then reattach this same listener.
     */
    private var autorisationVoirieListener: CompoundButton.OnCheckedChangeListener? = null
    /**
     * True only while this fragment calls setText itself; watchers check it so those writes are
     * not sent back to the ViewModel.
     */
    private var bindingNow = false
    private lateinit var prestasAdapter: PrestasAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _b = FragmentDevisNouveauTabCaracteristiquesBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // ViewModel partagé au niveau de l'activité (même owner = même instance)
        vm = ViewModelProvider(requireActivity()).get(DevisViewModel::class.java)
        // Initialisation si pas encore de devis
        if (vm.devis == null) vm.startNewDevis()

        // --- Critères ---
        b.recyclerCriteres.layoutManager = LinearLayoutManager(requireContext())
        b.recyclerCriteres.isNestedScrollingEnabled = false
        val criteresAdapter = CriteresAdapter(vm)
        b.recyclerCriteres.adapter = criteresAdapter
        // Each new list of criteria blocks from the ViewModel replaces the adapter's content.
        vm.listeCriteres.observe(viewLifecycleOwner) { blocks -> criteresAdapter.setBlocks(blocks) }
        vm.criteresLoading.observe(viewLifecycleOwner) { loading ->
            b.progressCriteres.visibility = if (loading) View.VISIBLE else View.GONE
        }
        // A null error hides both the message and the retry button; a non-null one shows both.
        vm.criteresError.observe(viewLifecycleOwner) { err ->
            if (err != null) {
                b.tvCriteresError.text = err
                b.tvCriteresError.visibility = View.VISIBLE
                b.btnRetryCriteres.visibility = View.VISIBLE
            } else {
                b.tvCriteresError.visibility = View.GONE
                b.btnRetryCriteres.visibility = View.GONE
            }
        }
        b.btnRetryCriteres.setOnClickListener { vm.loadCriteres() }
        // Runs on every view creation, including after rotation or a return to this tab.
        vm.loadCriteres() // chargement initial

        // --- Prestations supplémentaires ---
        b.recyclerPrestas.layoutManager = LinearLayoutManager(requireContext())
        b.recyclerPrestas.isNestedScrollingEnabled = false
        // The adapter hands over all rows on each change; they are turned into DTOs and replace
        // the ViewModel's whole list.
        prestasAdapter = PrestasAdapter { items ->
            val dtoList = items.map { item ->
                ComDebarrasPhoneDevisPrestaSupDTO().also {
                    // A label that is blank after trimming is stored as null, so "  " becomes
                    // null.
                    it.libelle = item.libelle.trim().takeIf { s -> s.isNotEmpty() }
                    it.valeur = item.prix
                }
            }
            vm.updatePrestationsSupplementaires(dtoList)
        }
        b.recyclerPrestas.adapter = prestasAdapter
        b.btnAddPresta.setOnClickListener { prestasAdapter.addEmptyRow() }

        // Coût au m³
        b.btnCoutM3Minus.setOnClickListener { stepDecimal(b.editCoutM3, BigDecimal("-1")) }
        b.btnCoutM3Plus.setOnClickListener  { stepDecimal(b.editCoutM3, BigDecimal("1")) }
        // Raw text is passed on; parsing is left to the ViewModel.
        b.editCoutM3.addTextChangedListener(createChangeWatcher {
            vm.updateCoutAuMetreCube(b.editCoutM3.text.toString())
        })

        // Luminaires
        b.btnNbLumMinus.setOnClickListener { stepInt(b.editNbLuminaires, -1) }
        b.btnNbLumPlus.setOnClickListener  { stepInt(b.editNbLuminaires, +1) }
        b.editNbLuminaires.addTextChangedListener(createChangeWatcher {
            // Empty or non-integer text gives null.
            vm.updateNbLuminaires(parseInt(b.editNbLuminaires))
        })
        b.btnTarifLumMinus.setOnClickListener { stepDecimal(b.editTarifLuminaire, BigDecimal("-1")) }
        b.btnTarifLumPlus.setOnClickListener  { stepDecimal(b.editTarifLuminaire, BigDecimal("1")) }
        b.editTarifLuminaire.addTextChangedListener(createChangeWatcher {
            vm.updateTarifParLuminaire(b.editTarifLuminaire.text.toString())
        })

        // Remise
        b.editRemise.addTextChangedListener(createChangeWatcher {
            vm.updateRemise(b.editRemise.text.toString())
        })

        // Toggle voirie
        autorisationVoirieListener = CompoundButton.OnCheckedChangeListener { _, checked ->
            b.blockVoirieDetails.visibility = if (checked) View.VISIBLE else View.GONE
            b.editVoirieDetails.isEnabled = checked
            vm.updateAutorisationVoirie(checked)
        }
        b.checkVoirie.setOnCheckedChangeListener(autorisationVoirieListener)
        // The ViewModel value drives the checkbox; applyVoirie stops this from calling the
        // listener back.
        vm.autorisationVoirie.observe(viewLifecycleOwner) { applyVoirie(it) }
        b.editVoirieDetails.addTextChangedListener(createChangeWatcher {
            vm.updateAutorisationVoirieDetails(b.editVoirieDetails.text.toString())
        })

        // Champs texte libres
        b.editMateriel.addTextChangedListener(createChangeWatcher {
            vm.updateMateriel(b.editMateriel.text.toString())
        })
        b.editRemarques.addTextChangedListener(createChangeWatcher {
            vm.updateRemarques(b.editRemarques.text.toString())
        })
        b.editRemarquesPerso.addTextChangedListener(createChangeWatcher {
            vm.updateRemarquesPerso(b.editRemarquesPerso.text.toString())
        })

        // Observer les LiveData du ViewModel pour mettre à jour le résumé
        vm.coutAuMetreCube.observe(viewLifecycleOwner)    { updateSummary() }
        vm.nbLuminaires.observe(viewLifecycleOwner)        { updateSummary() }
        vm.remise.observe(viewLifecycleOwner)              { updateSummary() }
        vm.tarifParLuminaire.observe(viewLifecycleOwner)   { updateSummary() }
        vm.montantPrestaSup.observe(viewLifecycleOwner)    { updateSummary() }
        // Refreshes the rows from the ViewModel before the summary is recomputed.
        vm.listePrestaSup.observe(viewLifecycleOwner) { presta ->
            prestasAdapter.setItemsFromDto(presta)
            updateSummary()
        }
        vm.version.observe(viewLifecycleOwner)             { updateSummary() }

        updateSummary() // affichage initial
    }

    // ================================================================
    // RÉSUMÉ
    // ================================================================

    private fun updateSummary() {
        // Mettre à jour les champs Caractéristiques depuis le ViewModel
        updateCaracteristiques()

        // Nothing is drawn in the summary until a devis exists.
        val d = vm.devis ?: return
        val vol   = d.volume
        // Cost per m³ comes from the LiveData, not from the devis.
        val cout  = vm.coutAuMetreCube.value
        val valeur = d.valeur
        val lum    = d.montantLuminaires ?: BigDecimal.ZERO
        // The LiveData amount comes first, then the devis field, then zero.
        val presta = vm.montantPrestaSup.value ?: d.montantPrestaSup ?: BigDecimal.ZERO
        val remise = vm.remise.value ?: BigDecimal.ZERO

        // Total HT calculé inline
        val prestationHT = if (vol != null && cout != null) vol * cout else BigDecimal.ZERO
        // A stored total wins; otherwise, with lum 50, presta 20, valeur 100 and remise 10, 300 +
        // 50 + 20 − 100 − 10 = 260.
        val totalHT = d.total ?: (prestationHT + lum + presta - (valeur ?: BigDecimal.ZERO) - remise)

        // Volume
        b.tvVolTotalValue.text = vol?.let { "${nfNumber.format(it)} m³" } ?: "—"

        // Total prestation = volume × coût au m³
        b.tvTotalPrestation.text = nfMoney.format(prestationHT)

        // Valeur Totale = d.valeur
        b.tvValeurTotaleValue.text = valeur?.let { nfMoney.format(it) } ?: "—"

        // Montant Luminaires
        b.tvMontantLumValue.text = nfMoney.format(lum)

        // Montant Prestations
        b.tvMontantPrestasValue.text = nfMoney.format(presta)

        // Remise
        b.tvRemiseTotaleValue.text = if (remise.signum() == 0) "—" else nfMoney.format(remise)

        // Total Ht (remise) Devis
        b.tvTotalDevisValue.text = nfMoney.format(totalHT)
    }

    /**
     * Remplit les champs de la section Caractéristiques uniquement
     * si la valeur diffère du texte courant (évite boucle TextWatcher ↔ ViewModel).
     */
    private fun updateCaracteristiques() {
        // Number fields go through a numeric comparison so in-progress typing is kept.
        updateNumberIfDiff(b.editCoutM3,       vm.coutAuMetreCube.value)
        // The integer count is widened to BigDecimal to share the same comparison.
        updateNumberIfDiff(b.editNbLuminaires, vm.nbLuminaires.value?.toBigDecimal())
        updateNumberIfDiff(b.editTarifLuminaire, vm.tarifParLuminaire.value)
        updateNumberIfDiff(b.editRemise,       vm.remise.value)
        // A null text value is shown as an empty field.
        updateIfDiff(b.editVoirieDetails, vm.autorisationVoirieDetails.value ?: "")
        updateIfDiff(b.editMateriel,     vm.materiel.value ?: "")
        updateIfDiff(b.editRemarques,    vm.remarques.value ?: "")
        updateIfDiff(b.editRemarquesPerso, vm.remarquesPerso.value ?: "")
    }

    private fun updateIfDiff(editText: EditText, value: String) {
        // Does nothing while another write is in progress, or when the text already matches.
        if (!bindingNow && editText.text?.toString() != value) {
            // The flag surrounds setText so afterTextChanged skips its block for this write.
            bindingNow = true; editText.setText(value); bindingNow = false
        }
    }

    /**
     * A number field keeps its text while it reads as the ViewModel value ("12," for 12, "" for 0),
     * so typing is not rewritten under the cursor; another value rewrites it.
     */
    private fun updateNumberIfDiff(editText: EditText, value: BigDecimal?) {
        val saisi = DevisDataHelper.stringToBigDecimal(editText.text.toString()) ?: BigDecimal.ZERO
        // compareTo ignores scale, so 12 and 12.00 count as equal and the field is left alone.
        if (saisi.compareTo(value ?: BigDecimal.ZERO) != 0) updateIfDiff(editText, DevisDataHelper.bigDecimalToString(value))
    }

    private fun applyVoirie(autorisation: Boolean?) {
        // A null authorisation is treated as unchecked.
        val checked = autorisation == true
        // Detached so that setting isChecked does not call updateAutorisationVoirie back.
        b.checkVoirie.setOnCheckedChangeListener(null)
        if (b.checkVoirie.isChecked != checked) b.checkVoirie.isChecked = checked
        b.blockVoirieDetails.visibility = if (checked) View.VISIBLE else View.GONE
        b.editVoirieDetails.isEnabled = checked
        // Reattached after the view state matches the ViewModel.
        b.checkVoirie.setOnCheckedChangeListener(autorisationVoirieListener)
    }

    // ================================================================
    // HELPERS SPINNERS
    // ================================================================

    private fun stepDecimal(editText: EditText, step: BigDecimal) {
        val cur  = DevisDataHelper.stringToBigDecimal(editText.text.toString()) ?: BigDecimal.ZERO
        // bindingNow is false here, so this setText fires the field's watcher and the new value
        // reaches the ViewModel; toPlainString avoids exponent notation.
        editText.setText(cur.add(step).toPlainString())
        // Puts the cursor at the end of the new text.
        editText.setSelection(editText.text.length)
    }

    private fun stepInt(editText: EditText, step: Int) {
        val cur = parseInt(editText) ?: 0
        // The count cannot go below zero: 0 stepped by −1 gives 0.
        editText.setText((cur + step).coerceAtLeast(0).toString())
        editText.setSelection(editText.text.length)
    }

    /**
     * Whitespace is trimmed; "abc" or an empty field gives null.
     */
    private fun parseInt(editText: EditText): Int? = editText.text?.toString()?.trim()?.toIntOrNull()

    private fun createChangeWatcher(block: () -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        // Only afterTextChanged acts, once per edit, and only for user edits.
        override fun afterTextChanged(s: Editable?) { if (!bindingNow) block() }
    }

    /**
     * Drops the binding so views are not held after the view is destroyed.
     */
    override fun onDestroyView() { super.onDestroyView(); _b = null }
}

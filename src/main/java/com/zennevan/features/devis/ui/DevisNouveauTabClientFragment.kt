/*
 * Runs the client tab of a new devis, covering the client type, the civilité, the particulier,
 * entreprise and succession fields, and the client and chantier addresses. Data flows both ways
 * through a DevisViewModel: radio listeners and text watchers push each edit into it, and LiveData
 * observers write its values back into the views. setIfDifferent breaks that loop, because an
 * observer rewrites a field only when its text differs, so an echoed value triggers no further
 * watcher call. In onViewCreated the radio and watcher listeners are attached before observeVm, so
 * values replayed from the ViewModel also pass through them.
 */
package com.zennevan.features.devis.ui

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.zennevan.databinding.FragmentDevisNouveauTabClientBinding

class DevisNouveauTabClientFragment : Fragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; b throws if it is read
     * outside that window.
     */
    private var _b: FragmentDevisNouveauTabClientBinding? = null
    private val b get() = _b!!

    private lateinit var vm: DevisViewModel

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _b = FragmentDevisNouveauTabClientBinding.inflate(inflater, container, false)
        return b.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to the activity, so every fragment of that activity asking for DevisViewModel
        // gets this same instance and shares its state.
        vm = ViewModelProvider(requireActivity()).get(DevisViewModel::class.java)

        setupTypeSelectors()
        setupCiviliteSelectors()
        setupCopyButtons()
        setupCasingFilters()
        setupTextWatchers()
        observeVm()
    }

    // -------------------------------
    // UI <-> VM
    // -------------------------------

    private fun setupTypeSelectors() {
        // Any id other than the first two, including -1 when the group is cleared, shows the
        // succession section.
        b.rgTypeClient.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                b.rbTypeParticulier.id -> showParticulier()
                b.rbTypeProfessionnel.id -> showProfessionnel()
                else -> showSuccession()
            }
        }
        // Etat initial
        if (b.rgTypeClient.checkedRadioButtonId == View.NO_ID) {
            // The group listener above is already attached, so this hides both sections. The
            // per-radio listeners are only added in setupTextWatchers, so this check does not
            // reach the ViewModel.
            b.rbTypeParticulier.isChecked = true
        }
    }

    private fun showParticulier() {
        b.containerProfessionnel.visibility = View.GONE
        b.containerSuccession.visibility = View.GONE
    }

    private fun showProfessionnel() {
        b.containerProfessionnel.visibility = View.VISIBLE
        b.containerSuccession.visibility = View.GONE
    }

    private fun showSuccession() {
        b.containerProfessionnel.visibility = View.GONE
        b.containerSuccession.visibility = View.VISIBLE
    }

    private fun setupCasingFilters() {
        // A single filter array serves all four fields. The filter also runs on text set in code,
        // so copied addresses and observer values arrive uppercased too.
        val allCaps = arrayOf(InputFilter.AllCaps())
        b.editNom.filters = allCaps
        b.editPrenom.filters = allCaps
        b.editVilleClient.filters = allCaps
        b.editVilleChantier.filters = allCaps
    }

    private fun setupCiviliteSelectors() {
        // Only toggles the visibility of the free-text field; the per-radio listeners in
        // setupTextWatchers store the value.
        b.rgCivilite.setOnCheckedChangeListener { _, checkedId ->
            b.containerCiviliteAutre.visibility =
                if (checkedId == b.rbCivAutre.id) View.VISIBLE else View.GONE
        }
    }

    private fun setupCopyButtons() {
        // Each setIfDifferent fires the target field's watcher, so the copied value reaches the
        // ViewModel; fields already equal are skipped.
        b.btnCopyClientToChantier.setOnClickListener {
            b.editAdresseChantier.setIfDifferent(b.editAdresseClient.safeText())
            b.editAdresseComplChantier.setIfDifferent(b.editAdresseComplClient.safeText())
            b.editCpChantier.setIfDifferent(b.editCpClient.safeText())
            b.editVilleChantier.setIfDifferent(b.editVilleClient.safeText())
        }
        b.btnCopyChantierToClient.setOnClickListener {
            b.editAdresseClient.setIfDifferent(b.editAdresseChantier.safeText())
            b.editAdresseComplClient.setIfDifferent(b.editAdresseComplChantier.safeText())
            b.editCpClient.setIfDifferent(b.editCpChantier.safeText())
            b.editVilleClient.setIfDifferent(b.editVilleChantier.safeText())
        }
    }

    /**
     * Each radio has its own listener in addition to its group's listener, and both fire on a
     * change. Only the newly checked radio sends a value, because of the checked test.
     */
    private fun setupTextWatchers() {
        // Radios Civilité
        b.rbCivM.setOnCheckedChangeListener { _, checked -> if (checked) vm.updateClientCivilite("M.") }
        b.rbCivMme.setOnCheckedChangeListener { _, checked -> if (checked) vm.updateClientCivilite("Mme") }
        b.rbCivMetMme.setOnCheckedChangeListener { _, checked -> if (checked) vm.updateClientCivilite("M. et Mme") }
        b.rbCivAutre.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                // The free text is read when the radio becomes checked, then as it is typed. An
                // empty field stores "Autre".
                val v = b.editCiviliteAutre.safeText()
                vm.updateClientCivilite(if (v.isEmpty()) "Autre" else v)
            }
        }
        // Updates the civilité only while "Autre" is checked, so typing here while another radio
        // is selected leaves the stored civilité unchanged.
        b.editCiviliteAutre.addTextChangedListener(makeWatcher { if (b.rbCivAutre.isChecked) vm.updateClientCivilite(if (it.isEmpty()) "Autre" else it) })
        // Radios Type
        b.rbTypeParticulier.setOnCheckedChangeListener { _, checked -> if (checked) vm.updateClientType("PARTICULIER") }
        b.rbTypeProfessionnel.setOnCheckedChangeListener { _, checked -> if (checked) vm.updateClientType("PROFESSIONNEL") }
        b.rbTypeSuccession.setOnCheckedChangeListener { _, checked -> if (checked) vm.updateClientType("SUCCESSION") }

        // EditTexts -> VM
        b.editPrenom.addTextChangedListener(makeWatcher { vm.updateClientPrenom(it) })
        b.editNom.addTextChangedListener(makeWatcher { vm.updateClientNom(it) })
        b.editTelephone.addTextChangedListener(makeWatcher { vm.updateClientTelephone(it) })
        b.editEmail.addTextChangedListener(makeWatcher { vm.updateClientEmail(it) })

        b.editEntrepriseNom.addTextChangedListener(makeWatcher { vm.updateClientEntrepriseNom(it) })
        b.editEntrepriseSiret.addTextChangedListener(makeWatcher { vm.updateClientEntrepriseSiret(it) })
        b.editProTelephone.addTextChangedListener(makeWatcher { vm.updateClientEntrepriseTelephone(it) })
        b.editProEmail.addTextChangedListener(makeWatcher { vm.updateClientEntrepriseEmail(it) })

        b.editNotaireCabinet.addTextChangedListener(makeWatcher { vm.updateClientNotaireCabinet(it) })
        b.editNotaireNom.addTextChangedListener(makeWatcher { vm.updateClientNotaireNom(it) })
        b.editSuccessionFamille.addTextChangedListener(makeWatcher { vm.updateClientNotaireFamille(it) })

        b.editAdresseChantier.addTextChangedListener(makeWatcher { vm.updateDebarrasAdresse(it) })
        b.editAdresseComplChantier.addTextChangedListener(makeWatcher { vm.updateDebarrasComplement(it) })
        b.editCpChantier.addTextChangedListener(makeWatcher { vm.updateDebarrasCodePostal(it) })
        b.editVilleChantier.addTextChangedListener(makeWatcher { vm.updateDebarrasVille(it) })

        b.editAdresseClient.addTextChangedListener(makeWatcher { vm.updateClientAdresse(it) })
        b.editAdresseComplClient.addTextChangedListener(makeWatcher { vm.updateClientComplement(it) })
        b.editCpClient.addTextChangedListener(makeWatcher { vm.updateClientCodePostal(it) })
        b.editVilleClient.addTextChangedListener(makeWatcher { vm.updateClientVille(it) })
    }

    private fun observeVm() {
        // Checking a radio fires its listener, which writes the fixed constant back, so a stored
        // "pro" becomes "PROFESSIONNEL". Order matters: "PROFESSIONNEL" fails the first test and
        // matches the second. Because "PRO" is a bare substring test, any value containing it
        // picks Professionnel before the SUCCESSION test is reached. A null or blank value selects
        // Particulier.
        vm.clientType.observe(viewLifecycleOwner) { t ->
            when {
                t.isNullOrBlank() || t.contains("PARTICULIER", true) -> b.rbTypeParticulier.isChecked = true
                t.contains("PROFESSIONNEL", true) || t.contains("PRO", true) -> b.rbTypeProfessionnel.isChecked = true
                t.contains("SUCCESSION", true) -> b.rbTypeSuccession.isChecked = true
                else -> b.rbTypeParticulier.isChecked = true
            }
        }

        vm.clientParticulierCivilite.observe(viewLifecycleOwner) { c ->
            when {
                // A null value leaves the radios as they are, and so does an empty string, since
                // no branch matches it. A non-standard value fills the "Autre" text field, then
                // selects "Autre", whose listener reads that field. "Autre" itself leaves the field
                // as it is, so an emptied field stays empty.
                c == null -> {}
                // The match ignores case: "mme" checks Mme, and that radio's listener then stores
                // "Mme".
                c.equals("M.", true) -> b.rbCivM.isChecked = true
                c.equals("Mme", true) -> b.rbCivMme.isChecked = true
                c.equals("M. et Mme", true) -> b.rbCivMetMme.isChecked = true
                c.isNotEmpty() -> { if (c != "Autre") b.editCiviliteAutre.setIfDifferent(c); b.rbCivAutre.isChecked = true; b.containerCiviliteAutre.visibility = View.VISIBLE }
            }
        }

        // Particulier
        vm.clientParticulierPrenom.observe(viewLifecycleOwner) { b.editPrenom.setIfDifferent(it.orEmpty().let { v -> if (b.editPrenom.hasFocus()) v else v.uppercase() }) }
        vm.clientParticulierNom.observe(viewLifecycleOwner) { b.editNom.setIfDifferent(it.orEmpty().let { v -> if (b.editNom.hasFocus()) v else v.uppercase() }) }
        // orEmpty turns a null value into "", which clears the field.
        vm.clientParticulierTelephone.observe(viewLifecycleOwner) { b.editTelephone.setIfDifferent(it.orEmpty()) }
        vm.clientParticulierEmail.observe(viewLifecycleOwner) { b.editEmail.setIfDifferent(it.orEmpty()) }

        // Entreprise
        vm.clientEntrepriseNom.observe(viewLifecycleOwner) { b.editEntrepriseNom.setIfDifferent(it.orEmpty()) }
        vm.clientEntrepriseSiret.observe(viewLifecycleOwner) { b.editEntrepriseSiret.setIfDifferent(it.orEmpty()) }
        vm.clientEntrepriseTelephone.observe(viewLifecycleOwner) { b.editProTelephone.setIfDifferent(it.orEmpty()) }
        vm.clientEntrepriseEmail.observe(viewLifecycleOwner) { b.editProEmail.setIfDifferent(it.orEmpty()) }

        // Succession
        vm.clientSuccessionCabinet.observe(viewLifecycleOwner) { b.editNotaireCabinet.setIfDifferent(it.orEmpty()) }
        vm.clientSuccessionNotaire.observe(viewLifecycleOwner) { b.editNotaireNom.setIfDifferent(it.orEmpty()) }
        vm.clientSuccessionFamille.observe(viewLifecycleOwner) { b.editSuccessionFamille.setIfDifferent(it.orEmpty()) }

        // Adresse client (Particulier)
        vm.clientParticulierAdresse.observe(viewLifecycleOwner) { b.editAdresseClient.setIfDifferent(it.orEmpty()) }
        vm.clientParticulierComplement.observe(viewLifecycleOwner) { b.editAdresseComplClient.setIfDifferent(it.orEmpty()) }
        vm.clientParticulierCodePostal.observe(viewLifecycleOwner) { b.editCpClient.setIfDifferent(it.orEmpty()) }
        // Same focus rule as the name fields: uppercase only when the user is not editing this
        // field.
        vm.clientParticulierVille.observe(viewLifecycleOwner) {
            val v = it.orEmpty().let { vv -> if (b.editVilleClient.hasFocus()) vv else vv.uppercase() }
            b.editVilleClient.setIfDifferent(v)
        }

        // Chantier
        vm.debarrasAdresse.observe(viewLifecycleOwner) { b.editAdresseChantier.setIfDifferent(it.orEmpty()) }
        vm.debarrasComplement.observe(viewLifecycleOwner) { b.editAdresseComplChantier.setIfDifferent(it.orEmpty()) }
        vm.debarrasCodePostal.observe(viewLifecycleOwner) { b.editCpChantier.setIfDifferent(it.orEmpty()) }
        vm.debarrasVille.observe(viewLifecycleOwner) {
            val v = it.orEmpty().let { vv -> if (b.editVilleChantier.hasFocus()) vv else vv.uppercase() }
            b.editVilleChantier.setIfDifferent(v)
        }
    }

    // -------------------------------
    // Utils
    // -------------------------------
    private fun TextView.setIfDifferent(newText: String) {
        // Without this comparison, setText would refire the watcher, which would update the
        // ViewModel and call the observer again.
        if (this.text?.toString() != newText) {
            if (this is EditText) {
                // The selection is saved because setText moves the caret. Each end is clamped to
                // the new length: a caret at 8 in a new 5-character text lands at 5, and a -1 (no
                // selection) becomes 0.
                val ss = selectionStart
                val se = selectionEnd
                this.setText(newText)
                val pos = this.text.length
                this.setSelection(ss.coerceIn(0, pos), se.coerceIn(0, pos))
            } else {
                this.text = newText
            }
        }
    }

    /**
     * Accepts a null receiver, and returns "" for a null view or null text.
     */
    private fun TextView?.safeText(): String = this?.text?.toString().orEmpty()

    /**
     * Only afterTextChanged forwards, passing the final text after filters have run; a null
     * Editable is sent as "".
     */
    private fun makeWatcher(block: (String) -> Unit) = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) { block(s?.toString().orEmpty()) }
    }

    /**
     * Dropping the binding here keeps it from outliving the view; the observers are tied to
     * viewLifecycleOwner and stop at the same point.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _b = null
    }
}

/*
 * Shows read-only volume and value subtotals for runs of consecutive quote lines that share the
 * same floor and room. It also keeps its list's vertical scroll aligned with the other panes.
 * Lines come from the activity-scoped DevisViewModel, and each emission of its version rebuilds
 * the rows through computeTotaux and hands them to the adapter. Scrolling goes both ways through a
 * DevisScrollSyncViewModel scoped to the parent fragment: local scrolls are published as deltas
 * tagged with SRC, and deltas from other sources are replayed with scrollBy while suppressScroll
 * keeps them from being echoed back.
 */
package com.zennevan.features.devis.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisLigneDTO
import com.zennevan.databinding.FragmentDevisNouveauTabDevisTotauxBinding
import com.zennevan.features.devis.ui.adapters.DevisNouveauTotalAdapter
import java.math.BigDecimal

/**
 * Zone 3 de l'onglet "Devis" du formulaire : totaux par étage / pièce.
 * RecyclerView en lecture seule, recalculé à chaque changement de vm.version.
 * Le scroll est synchronisé avec les autres zones via DevisScrollSyncViewModel.
 */
class DevisNouveauTabDevisTotauxFragment : Fragment() {

    private var _binding: FragmentDevisNouveauTabDevisTotauxBinding? = null
    private val binding get() = _binding!!

    private lateinit var vm: DevisViewModel
    private lateinit var scrollSyncVm: DevisScrollSyncViewModel
    private lateinit var adapter: DevisNouveauTotalAdapter
    private var scrollListener: RecyclerView.OnScrollListener? = null
    /**
     * True while an incoming delta is being applied, so onScrolled does not publish it again and
     * start a feedback loop between panes.
     */
    private var suppressScroll = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = FragmentDevisNouveauTabDevisTotauxBinding.inflate(inflater, container, false)
        binding.recyclerTotaux.layoutManager = LinearLayoutManager(requireContext())
        adapter = DevisNouveauTotalAdapter(emptyList())
        binding.recyclerTotaux.adapter = adapter
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vm = ViewModelProvider(requireActivity()).get(DevisViewModel::class.java)
        // Scoped to the parent fragment, so the sibling panes it hosts share this instance and its
        // event stream.
        scrollSyncVm = ViewModelProvider(requireParentFragment()).get(DevisScrollSyncViewModel::class.java)

        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // A zero dy carries no vertical movement to share, as with horizontal-only or
                // layout-pass callbacks.
                if (suppressScroll || dy == 0) return
                scrollSyncVm.publishScrollDelta(SRC, dy)
            }
        }
        binding.recyclerTotaux.addOnScrollListener(scrollListener!!)

        // Sync scroll entrant : applique les deltas venant des autres sources
        scrollSyncVm.scrollEvents.observe(viewLifecycleOwner) { event ->
            if (event == null || event.sourceId == SRC) return@observe
            // The flag is lowered in a posted runnable rather than right after scrollBy. Any
            // onScrolled callback delivered for this replayed scroll before the next main-thread
            // message is therefore still ignored.
            suppressScroll = true
            binding.recyclerTotaux.scrollBy(0, event.deltaY)
            binding.recyclerTotaux.post { suppressScroll = false }
        }

        // Recalcule les totaux à chaque nouvelle version des lignes
        vm.version.observe(viewLifecycleOwner) {
            // The version value itself is not used; it only signals that the current lines should
            // be read again. Null or empty lines give an empty list.
            val totaux = computeTotaux(vm.listeLignes.value)
            adapter.setItems(totaux)
        }
    }

    /**
     * Groupe les lignes consécutives du devis par (étage, pièce) et calcule volume + valeur par groupe.
     * Une ligne sans étage ou pièce reprend ceux du groupe courant ; les groupes à zéro sont ignorés.
     */
    private fun computeTotaux(
        lignes: List<ComDebarrasPhoneDevisLigneDTO>?,
    ): List<DevisNouveauTotalAdapter.TotauxRow> {
        if (lignes.isNullOrEmpty()) return emptyList()

        val out = mutableListOf<DevisNouveauTotalAdapter.TotauxRow>()
        var curEtage: String? = null
        var curPiece: String? = null
        var curVolume = BigDecimal.ZERO
        var curValeur = BigDecimal.ZERO
        // Stays -1 until the first line opens a group; the flush checks rely on this.
        var curStart = -1

        fun norm(s: String?): String? = s?.trim()?.takeIf { it.isNotEmpty() }

        // Example: lines (E1, Salon, 2, 100), (blank, blank, 1, 50), (E1, Cuisine, 0, 0). The
        // second line inherits E1/Salon, giving one row E1/Salon with volume 3 and value 150 over
        // indices 0–1. The Cuisine group totals zero on both and is dropped.
        for (i in lignes.indices) {
            val dto = lignes[i]
            val etage = norm(dto.etage) ?: curEtage
            val piece = norm(dto.piece) ?: curPiece
            if (i == 0) {
                // The first line only opens a group; there is nothing before it to emit.
                curEtage = etage; curPiece = piece; curStart = 0
            } else if (etage != curEtage || piece != curPiece) {
                // signum is used instead of equals, so a zero with a different scale, such as
                // 0.00, still counts as zero.
                if (curStart >= 0 && (curVolume.signum() != 0 || curValeur.signum() != 0)) {
                    out += DevisNouveauTotalAdapter.TotauxRow(
                        etage = curEtage,
                        piece = curPiece ?: "(Non renseigné)",
                        volume = curVolume,
                        valeur = curValeur,
                        startIndex = curStart,
                        endIndex = i - 1,
                    )
                }
                // The reset happens before the additions below, so the current line's amounts
                // start the new group rather than closing the old one.
                curEtage = etage; curPiece = piece; curVolume = BigDecimal.ZERO; curValeur = BigDecimal.ZERO; curStart = i
            }
            curVolume = curVolume.add(dto.volume ?: BigDecimal.ZERO)
            curValeur = curValeur.add(dto.valeur ?: BigDecimal.ZERO)
        }

        // Flushes the last open group, which the loop never closes because no later line triggers
        // a change.
        if (curStart >= 0 && (curVolume.signum() != 0 || curValeur.signum() != 0)) {
            out += DevisNouveauTotalAdapter.TotauxRow(
                etage = curEtage,
                piece = curPiece ?: "(Non renseigné)",
                volume = curVolume,
                valeur = curValeur,
                startIndex = curStart,
                endIndex = lignes.size - 1,
            )
        }
        return out
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaches the listener from the outgoing RecyclerView before the binding is dropped.
        _binding?.recyclerTotaux?.removeOnScrollListener(scrollListener ?: return)
        _binding = null
    }

    companion object {
        /**
         * Tag attached to published deltas and compared with incoming events, so this pane ignores
         * its own scrolls.
         */
        const val SRC = "totaux"
    }
}

/*
 * Lists the devis lines in a RecyclerView fed from the activity-scoped DevisViewModel, and keeps
 * its vertical scroll in step with other views through a DevisScrollSyncViewModel scoped to the
 * parent fragment. Each user scroll is published as a delta tagged with this fragment's source id.
 * Deltas from other sources are replayed with scrollBy while a flag blocks republishing, so lists
 * do not echo each other's scrolls back and forth.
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
import com.zennevan.R
import com.zennevan.databinding.FragmentDevisNouveauTabDevisContentBinding
import com.zennevan.features.devis.ui.adapters.DevisNouveauLignesAdapter

class DevisNouveauTabDevisContentFragment : Fragment() {

    companion object {
        /**
         * Tags outgoing deltas and lets the observer skip events this list published itself.
         */
        const val SRC = "content"
    }

    private var _binding: FragmentDevisNouveauTabDevisContentBinding? = null
    private val binding: FragmentDevisNouveauTabDevisContentBinding get() = _binding!!

    private lateinit var vm: DevisViewModel
    private lateinit var scrollSyncVm: DevisScrollSyncViewModel
    private lateinit var adapter: DevisNouveauLignesAdapter
    private var suppressScroll = false
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentDevisNouveauTabDevisContentBinding.inflate(inflater, container, false)
        // Injection de la zone lignes dans son conteneur
        inflater.inflate(R.layout.fragment_devis_nouveau_tab_devis_content_lines, binding.containerDevisContentListe, true)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vm = ViewModelProvider(requireActivity())[DevisViewModel::class.java]
        // Scoped to the parent fragment, so only views under the same host fragment share scroll
        // events.
        scrollSyncVm = ViewModelProvider(requireParentFragment())[DevisScrollSyncViewModel::class.java]

        // ── RecyclerView (zone des lignes scrollable) ─────────────────────
        val rv = view.findViewById<RecyclerView>(R.id.recyclerLines)
        rv.layoutManager = LinearLayoutManager(requireContext())
        adapter = DevisNouveauLignesAdapter(vm)
        // Seeded with the current value so existing lines show before the first observer callback.
        adapter.setItems(vm.listeLignes.value ?: emptyList())
        rv.adapter = adapter

        scrollListener = object : RecyclerView.OnScrollListener() {
            override fun onScrolled(rv: RecyclerView, dx: Int, dy: Int) {
                // Zero-height callbacks are dropped because there is no vertical movement to
                // share.
                if (suppressScroll || dy == 0) return
                scrollSyncVm.publishScrollDelta(SRC, dy)
            }
        }
        rv.addOnScrollListener(scrollListener!!)

        scrollSyncVm.scrollEvents.observe(viewLifecycleOwner) { event ->
            if (event == null || event.sourceId == SRC) return@observe
            suppressScroll = true
            rv.scrollBy(0, event.deltaY)
            // The reset is posted so it runs after the onScrolled calls triggered by scrollBy,
            // which therefore see the flag still set and do not publish.
            rv.post { suppressScroll = false }
        }

        // ── Observers ─────────────────────────────────────────────────────
        vm.listeLignes.observe(viewLifecycleOwner) { lignes ->
            adapter.setItems(lignes ?: emptyList())
        }
        vm.designationSuggestions.observe(viewLifecycleOwner) { suggestions ->
            adapter.updateSuggestions(suggestions)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}

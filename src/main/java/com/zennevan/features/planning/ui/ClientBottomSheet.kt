/*
 * Shows a bottom sheet that lists the clients given to setClients and lets the user pick one. Each
 * edit to the search field re-filters that list against the query. Tapping a row reports the
 * client to the listener and then closes the sheet. The adapter keeps its own copy of the visible
 * list, and every update replaces that copy whole.
 */
package com.zennevan.features.planning.ui

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prileria.server.dto.commercial.ComClientDTO
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.textfield.TextInputEditText
import com.zennevan.R

/**
 * BottomSheet de sélection d'un client existant avec recherche en temps réel.
 */
class ClientBottomSheet : BottomSheetDialogFragment() {

    companion object {
        const val TAG = "ClientBottomSheet"
    }

    // ── Listener ─────────────────────────────────────────────────────────────

    interface ClientListener {
        fun onClientSelected(client: ComClientDTO)
    }

    private var listener: ClientListener? = null

    /**
     * If no listener is set, a tap still closes the sheet, but the chosen client is reported
     * nowhere.
     */
    fun setListener(l: ClientListener) { listener = l }

    // ── Données ───────────────────────────────────────────────────────────────

    private var allClients: List<ComClientDTO> = emptyList()

    /**
     * The list is only pushed to the adapter in onViewCreated, so a later call changes what the
     * search filters but not what is shown until the next edit.
     */
    fun setClients(clients: List<ComClientDTO>) { allClients = clients }

    // ── UI ────────────────────────────────────────────────────────────────────

    private lateinit var adapter: ClientAdapter

    override fun onCreateView(
        inflater : LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_client_bottom_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val etSearch   = view.findViewById<TextInputEditText>(R.id.etSearch)
        val rvClients  = view.findViewById<RecyclerView>(R.id.rvClients)

        adapter = ClientAdapter { client ->
            listener?.onClientSelected(client)
            dismiss()
        }

        rvClients.adapter = adapter
        // On opening, the whole unfiltered list is shown.
        adapter.updateList(allClients)

        etSearch.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val query = s?.toString() ?: ""
                adapter.updateList(filterClients(query))
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    // ── Filtrage ──────────────────────────────────────────────────────────────

    private fun filterClients(query: String): List<ComClientDTO> {
        // A blank query such as "   " returns every client, with no filtering.
        if (query.isBlank()) return allClients
        // Matching is a substring test, and null fields never match. For example, " Dup " becomes
        // "dup" and matches a nom of "DUPONT". The telephone is compared without lowercasing.
        val q = query.trim().lowercase()
        return allClients.filter { c ->
            val nomMatch     = c.nom?.lowercase()?.contains(q)    == true
            val prenomMatch  = c.prenom?.lowercase()?.contains(q) == true
            val telMatch     = c.telephone?.contains(q)           == true
            val villeMatch   = c.ville?.lowercase()?.contains(q)  == true
            val entreMatch   = c.entrepriseNom?.lowercase()?.contains(q) == true
            nomMatch || prenomMatch || telMatch || villeMatch || entreMatch
        }
    }

    // ── Adapter RecyclerView ──────────────────────────────────────────────────

    private class ClientAdapter(
        private val onClick: (ComClientDTO) -> Unit
    ) : RecyclerView.Adapter<ClientAdapter.VH>() {

        private var items: List<ComClientDTO> = emptyList()

        /**
         * Replacing the list and calling notifyDataSetChanged rebinds every visible row, with no
         * diffing.
         */
        fun updateList(list: List<ComClientDTO>) {
            items = list
            notifyDataSetChanged()
        }

        inner class VH(itemView: View) : RecyclerView.ViewHolder(itemView) {
            val tvNom     : TextView = itemView.findViewById(R.id.tvClientNom)
            val tvDetails : TextView = itemView.findViewById(R.id.tvClientDetails)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_client, parent, false)
            return VH(view)
        }

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: VH, position: Int) {
            val c = items[position]

            // Affichage du nom (priorité : nom/prénom → entreprise)
            holder.tvNom.text = buildString {
                // Example: civilite "M.", nom "Martin" and prenom null give "M. Martin ", which is
                // trimmed to "M. Martin". The company name is used only when civilite, nom and
                // prenom are all null.
                if (c.civilite != null) append("${c.civilite} ")
                if (c.nom      != null) append("${c.nom} ")
                if (c.prenom   != null) append(c.prenom)
                if (isEmpty() && c.entrepriseNom != null) append(c.entrepriseNom)
            }.trim()

            // Détails : téléphone + ville
            holder.tvDetails.text = buildString {
                c.telephone?.let { append(it) }
                c.ville?.let {
                    // The separator is added only after a telephone, so a client with only a city
                    // shows just the city.
                    if (isNotEmpty()) append(" — ")
                    append(it)
                }
            }.trim()

            // The click listener is set again on each bind and captures the current item, so a
            // recycled row reports the client it now shows.
            holder.itemView.setOnClickListener { onClick(c) }
        }
    }
}

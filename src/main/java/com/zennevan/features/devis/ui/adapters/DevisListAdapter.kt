/*
 * Shows a list of ComDebarrasPhoneDevisDTO items in a RecyclerView, one inflated row per item,
 * with its text formatted through DevisDataHelper. The ListAdapter holds the current list and uses
 * DIFF to work out which rows changed when a new list is submitted. Row taps and the three buttons
 * pass the bound item to the Callbacks given at construction, so every action is handled outside
 * the adapter.
 */
package com.zennevan.features.devis.ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisDTO
import com.zennevan.R
import com.zennevan.features.devis.domain.DevisDataHelper

class DevisListAdapter(private val cb: Callbacks) :
    ListAdapter<ComDebarrasPhoneDevisDTO, DevisListAdapter.VH>(DIFF) {

    /**
     * A tap on the whole row and a tap on the edit button both call onOpen, so an implementation
     * can't tell the two apart.
     */
    interface Callbacks {
        fun onOpen(item: ComDebarrasPhoneDevisDTO)
        fun onSend(item: ComDebarrasPhoneDevisDTO)
        fun onDelete(item: ComDebarrasPhoneDevisDTO)
    }

    /**
     * Each view is looked up once, when the holder is created, so binding a recycled row does no
     * further view search.
     */
    class VH(v: View) : RecyclerView.ViewHolder(v) {
        val tvNumero: TextView     = v.findViewById(R.id.tvNumeroDevis)
        val tvClient: TextView     = v.findViewById(R.id.tvNomClient)
        val tvAdresse: TextView    = v.findViewById(R.id.tvAdresse)
        val tvVolume: TextView     = v.findViewById(R.id.tvVolume)
        val tvValeur: TextView     = v.findViewById(R.id.tvValeur)
        val tvTotal: TextView      = v.findViewById(R.id.tvTotal)
        val btnEdit: ImageButton   = v.findViewById(R.id.btnModifier)
        val btnSend: ImageButton   = v.findViewById(R.id.btnEnvoyer)
        val btnDelete: ImageButton = v.findViewById(R.id.btnSupprimer)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_devis_liste_item_ligne, parent, false)
        return VH(v)
    }

    /**
     * Every text and all four listeners are set again on each bind, because a recycled holder
     * still carries the previous item's values and click targets.
     */
    override fun onBindViewHolder(h: VH, pos: Int) {
        val item = getItem(pos)
        h.tvNumero.text  = item.fileNameOnPhone
        h.tvClient.text  = DevisDataHelper.buildClientLine(item.phoneClient)
        h.tvAdresse.text = DevisDataHelper.buildAddressLine(item.phoneClient)
        h.tvVolume.text  = DevisDataHelper.formatVolume(item.volume)
        h.tvValeur.text  = DevisDataHelper.formatPrix(item.valeur)
        h.tvTotal.text   = DevisDataHelper.formatPrix(item.total)
        // The listeners capture the item rather than the position, so a click reports the item as
        // it was bound.
        h.itemView.setOnClickListener { cb.onOpen(item) }
        h.btnEdit.setOnClickListener  { cb.onOpen(item) }
        h.btnSend.setOnClickListener  { cb.onSend(item) }
        h.btnDelete.setOnClickListener { cb.onDelete(item) }
    }

    companion object {
        // Items are identified by their file name on the phone; contents match only when both share a non-null id and the shown values.
        private val DIFF = object : DiffUtil.ItemCallback<ComDebarrasPhoneDevisDTO>() {
            override fun areItemsTheSame(o: ComDebarrasPhoneDevisDTO, n: ComDebarrasPhoneDevisDTO): Boolean =
                (o.fileNameOnPhone ?: "") == (n.fileNameOnPhone ?: "")
            // Rows with a null id never match here and are rebound on every update. The client is
            // compared through the built lines, so a client change that leaves both lines
            // unchanged causes no rebind.
            override fun areContentsTheSame(o: ComDebarrasPhoneDevisDTO, n: ComDebarrasPhoneDevisDTO): Boolean =
                o.id != null && o.id == n.id &&
                    o.volume == n.volume && o.valeur == n.valeur && o.total == n.total &&
                    DevisDataHelper.buildClientLine(o.phoneClient) == DevisDataHelper.buildClientLine(n.phoneClient) &&
                    DevisDataHelper.buildAddressLine(o.phoneClient) == DevisDataHelper.buildAddressLine(n.phoneClient)
        }
    }
}

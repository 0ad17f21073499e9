/*
 * Lists trashed quotes through a ListAdapter, one row per DTO showing its file name, client line,
 * town, volume and total. The two buttons of each row hand the bound DTO back through the
 * constructor callbacks, so restoring or deleting is done by the caller, which then submits a new
 * list. DiffUtil matches rows by fileNameOnPhone.
 */
package com.zennevan.features.devis.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisDTO
import com.zennevan.databinding.FragmentDevisPoubelleItemLigneBinding
import com.zennevan.features.devis.domain.DevisDataHelper

/** Lignes de la corbeille : restaurer ou supprimer définitivement. */
class DevisPoubelleAdapter(
    private val onRestore: (ComDebarrasPhoneDevisDTO) -> Unit,
    private val onDeleteForever: (ComDebarrasPhoneDevisDTO) -> Unit,
) : ListAdapter<ComDebarrasPhoneDevisDTO, DevisPoubelleAdapter.VH>(DIFF) {

    class VH(val b: FragmentDevisPoubelleItemLigneBinding) : RecyclerView.ViewHolder(b.root)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH =
        VH(FragmentDevisPoubelleItemLigneBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(h: VH, pos: Int) {
        /**
         * Reads from the list last passed to submitList.
         */
        val item = getItem(pos)
        val c = item.phoneClient
        h.b.tvNumero.text = item.fileNameOnPhone
        h.b.tvClient.text = DevisDataHelper.buildClientLine(c)
        /**
         * Uses the site city first and falls back to the client city. The result is empty when
         * neither is set or the client is null.
         */
        h.b.tvVille.text  = c?.debarrasVille?.takeIf { it.isNotBlank() } ?: c?.clientVille.orEmpty()
        h.b.tvVolume.text = DevisDataHelper.formatVolume(item.volume)
        h.b.tvTotal.text  = DevisDataHelper.formatPrix(item.total)
        /**
         * Listeners are set on every bind, so a recycled holder calls back with its current item
         * rather than the one it first showed.
         */
        h.b.btnRestore.setOnClickListener { onRestore(item) }
        h.b.btnDeleteForever.setOnClickListener { onDeleteForever(item) }
    }

    companion object {
        // Une ligne par fichier : le nom de fichier est la clé, le contenu est toujours réaffiché.
        private val DIFF = object : DiffUtil.ItemCallback<ComDebarrasPhoneDevisDTO>() {
            override fun areItemsTheSame(o: ComDebarrasPhoneDevisDTO, n: ComDebarrasPhoneDevisDTO) =
                o.fileNameOnPhone == n.fileNameOnPhone
            // Returning false marks every kept row as changed, so DiffUtil never compares DTO
            // fields.
            override fun areContentsTheSame(o: ComDebarrasPhoneDevisDTO, n: ComDebarrasPhoneDevisDTO) = false
        }
    }
}

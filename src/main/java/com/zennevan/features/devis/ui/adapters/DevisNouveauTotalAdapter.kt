/*
 * Shows one read-only TextView per floor and room group in a RecyclerView placed beside the quote
 * lines. Each TotauxRow names the range of line indices it covers, and onBindViewHolder turns that
 * range into a minimum height and a top margin counted in row heights. The totals line up with the
 * lines only when the rows are sorted by startIndex, do not overlap, and each line is exactly
 * devis_row_min_height tall.
 */
package com.zennevan.features.devis.ui.adapters

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zennevan.R
import com.zennevan.features.devis.domain.DevisDataHelper
import java.math.BigDecimal

/**
 * Totaux par étage / pièce, en lecture seule, à côté des lignes qu'ils somment : chaque total
 * occupe la hauteur de ses lignes, et les lignes d'un groupe à zéro laissent leur place vide.
 */
class DevisNouveauTotalAdapter(private var items: List<TotauxRow>) :
    RecyclerView.Adapter<DevisNouveauTotalAdapter.VH>() {

    /**
     * startIndex and endIndex are inclusive 0-based positions in the quote's line list.
     */
    data class TotauxRow(
        val etage: String?,
        val piece: String,
        val volume: BigDecimal,
        val valeur: BigDecimal,
        val startIndex: Int,
        val endIndex: Int,
    )

    class VH(val tv: TextView) : RecyclerView.ViewHolder(tv)

    /**
     * Replaces the whole list and rebinds every row, because each row's margin depends on the row
     * before it.
     */
    fun setItems(items: List<TotauxRow>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Built in code without a layout file. The width matches the list, and the height wraps the
     * text unless minHeight is larger.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = VH(TextView(parent.context).apply {
        layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        gravity = Gravity.CENTER_VERTICAL
    })

    override fun onBindViewHolder(h: VH, pos: Int) {
        val r = items[pos]
        val hauteurLigne = h.tv.resources.getDimensionPixelSize(R.dimen.devis_row_min_height)
        val finPrecedente = if (pos == 0) -1 else items[pos - 1].endIndex
        (h.tv.layoutParams as RecyclerView.LayoutParams).topMargin = (r.startIndex - finPrecedente - 1) * hauteurLigne
        // Inclusive range, so indices 3 to 5 give three row heights. Longer text can still grow
        // the view past minHeight.
        h.tv.minHeight = (r.endIndex - r.startIndex + 1) * hauteurLigne
        // The floor is left out when it is null. The second line shows the volume and the value.
        h.tv.text = listOfNotNull(r.etage, r.piece).joinToString(" — ") +
            "\n${DevisDataHelper.formatVolume(r.volume)} · ${DevisDataHelper.formatPrix(r.valeur)}"
    }
}

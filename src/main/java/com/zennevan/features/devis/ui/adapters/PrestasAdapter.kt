/*
 * Keeps an editable list of price lines, each a label and an optional amount, shown in a
 * RecyclerView, and reports edits to the caller. Rows come from DTOs through setItemsFromDto, or
 * blank through addEmptyRow. Each row's text watchers write edits into the shared items list and
 * pass a copy of it to onChange, and its delete button removes the row at its current position.
 * setItemsFromDto replaces the list without calling onChange. getTotal sums the amounts.
 */
package com.zennevan.features.devis.ui.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton

import androidx.recyclerview.widget.RecyclerView

import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisPrestaSupDTO
import com.zennevan.R

import java.math.BigDecimal

class PrestasAdapter(
    private val onChange: (List<Item>) -> Unit
) : RecyclerView.Adapter<PrestasAdapter.VH>() {

    /**
     * The fields are var because the row watchers change them in place instead of replacing the
     * Item.
     */
    data class Item(var libelle: String = "", var prix: BigDecimal? = null)

    private val items = mutableListOf<Item>()

    fun addEmptyRow() {
        items += Item()
        notifyItemInserted(items.lastIndex)
        /**
         * toList hands the caller a new list, so later adds or removals don't show up in it,
         * though the Item objects inside are shared.
         */
        onChange(items.toList())
    }

    fun setItemsFromDto(list: List<ComDebarrasPhoneDevisPrestaSupDTO>?) {
        items.clear()
        list?.forEach { dto ->
            items += Item(dto.libelle ?: "", dto.valeur)
        }
        notifyDataSetChanged()
    }

    /**
     * A missing price counts as zero, so prices 10.50, null and 4.5 give 15.00.
     */
    fun getTotal(): BigDecimal =
        items.fold(BigDecimal.ZERO) { acc, it -> acc + (it.prix ?: BigDecimal.ZERO) }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.item_presta_ligne, parent, false)
        return VH(v)
    }

    override fun onBindViewHolder(h: VH, pos: Int) {
        h.bind(pos, items[pos])
    }

    inner class VH(v: View) : RecyclerView.ViewHolder(v) {
        private val editLibelle: EditText = v.findViewById(R.id.editLibelle)
        private val editPrix: EditText = v.findViewById(R.id.editPrix)
        private val btnDelete: ImageButton = v.findViewById(R.id.btnDeletePresta)
        // Set while bind() fills the fields, so the text watchers ignore those changes
        private var bindingNow = false

        init {
            editLibelle.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (!bindingNow) {
                        // The position is read at edit time rather than captured in bind, because
                        // removals shift the rows after them; NO_POSITION means the row is not
                        // currently bound to an item.
                        val p = bindingAdapterPosition
                        if (p != RecyclerView.NO_POSITION) {
                            items[p].libelle = s?.toString().orEmpty()
                            onChange(items.toList())
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            editPrix.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    if (!bindingNow) {
                        val p = bindingAdapterPosition
                        if (p != RecyclerView.NO_POSITION) {
                            // Text that doesn't parse stores null, so that line adds nothing to
                            // getTotal.
                            items[p].prix = parseBigDecimal(s?.toString())
                            onChange(items.toList())
                        }
                    }
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            })

            btnDelete.setOnClickListener {
                val p = bindingAdapterPosition
                if (p != RecyclerView.NO_POSITION) {
                    // Removing the item and notifying at the same index keeps the list and the
                    // adapter in step; later rows move up one place.
                    items.removeAt(p)
                    notifyItemRemoved(p)
                    onChange(items.toList())
                }
            }
        }

        fun bind(pos: Int, item: Item) {
            bindingNow = true
            val libelle = item.libelle
            // setText runs only when the text differs, so a rebind that changes nothing leaves the
            // field, and the cursor in it, as it is.
            if (editLibelle.text?.toString() != libelle) {
                editLibelle.setText(libelle)
            }
            // toPlainString avoids exponent notation, so an amount of 1E+3 is shown as 1000.
            val prix = item.prix?.toPlainString().orEmpty()
            if (editPrix.text?.toString() != prix) {
                editPrix.setText(prix)
            }
            bindingNow = false
        }

        // Accepts a comma as decimal separator; returns null for blank or invalid input
        private fun parseBigDecimal(s: String?): BigDecimal? {
            if (s.isNullOrBlank()) return null
            // Only commas are replaced, so "12,5" becomes "12.5", while "1,000.5" becomes
            // "1.000.5", which fails to parse and yields null.
            val cleaned = s.replace(",", ".")
            return try {
                BigDecimal(cleaned)
            } catch (e: Exception) {
                null
            }
        }
    }
}

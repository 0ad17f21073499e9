/*
 * Shows the view model's quote lines as editable rows in a RecyclerView and writes each user edit
 * straight back to the view model by row position. The adapter keeps its own copy of the list,
 * which setItems replaces and diffs so that only rows that changed are rebound. Each holder fills
 * its fields in bind with bindingNow raised, so the text watchers that forward edits ignore these
 * programmatic writes. When a floor or room field is blank, it shows the nearest non-blank value
 * from earlier rows as a hint, and the designation field offers filtered entries from a list
 * pushed in through updateSuggestions.
 */
package com.zennevan.features.devis.ui.adapters

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.Filter
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisLigneDTO
import com.zennevan.R
import com.zennevan.features.devis.ui.DevisViewModel

class DevisNouveauLignesAdapter(
    private val vm: DevisViewModel
) : RecyclerView.Adapter<DevisNouveauLignesAdapter.LineVH>() {

    /**
     * Snapshot of the view model's lines at construction, or an empty list if it holds no value
     * yet.
     */
    private var data = vm.listeLignes.value?.toMutableList() ?: mutableListOf()
    private var suggestions: List<String> = emptyList()

    /**
     * Only swaps the reference; the designation filters read this field on every filtering pass,
     * so new entries show up from the next keystroke.
     */
    fun updateSuggestions(list: List<String>) { suggestions = list }

    fun setItems(items: List<ComDebarrasPhoneDevisLigneDTO>) {
        // The old list and its size are captured before data is reassigned, because the diff
        // callback compares oldList against the new data.
        val oldList = data
        val oldSize = oldList.size
        data = items.toMutableList()
        val newSize = data.size
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = oldSize
            override fun getNewListSize() = newSize

            // Rows are matched by index, not identity: inserting a line before row 2 of 5 makes
            // rows 2 to 4 compare against their shifted neighbours, so the diff reports content
            // changes plus one insertion at the end rather than a move.
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean = oldItemPosition == newItemPosition

            // Any difference in these six fields makes that row rebind.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val o = oldList[oldItemPosition]; val n = data[newItemPosition]
                return o.etage == n.etage &&
                    o.piece == n.piece &&
                    o.designation == n.designation &&
                    o.volume == n.volume &&
                    o.valeur == n.valeur &&
                    o.numeroLigne == n.numeroLigne
            }
        }).dispatchUpdatesTo(this)
        // Ne pas appeler notifyDataSetChanged une fois dispatchUpdatesTo utilisé
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LineVH {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.fragment_devis_nouveau_tab_devis_content_line, parent, false)
        return LineVH(v)
    }

    /**
     * Even rows are transparent and odd rows get translucent black with alpha 0x08, a faint
     * stripe; the colour is set on every bind because holders are recycled across positions.
     */
    override fun onBindViewHolder(h: LineVH, position: Int) {
        h.bind(position, data[position])
        h.itemView.setBackgroundColor(
            if (position % 2 == 0) 0x00000000 else 0x08000000
        )
    }
    inner class LineVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * True while bind or the correction dialog writes text, so the watchers do not echo those
         * writes back to the view model.
         */
        private var bindingNow = false

        private val tvNumero = itemView.findViewById<TextView>(R.id.tvNumero)
        private val editEtage = itemView.findViewById<EditText>(R.id.editEtage)
        private val editPiece = itemView.findViewById<EditText>(R.id.editPiece)

        private val editDesignation =
            itemView.findViewById<AutoCompleteTextView>(R.id.editDesignation)

        private val editVolume = itemView.findViewById<EditText>(R.id.editVolume)
        private val editValeur = itemView.findViewById<EditText>(R.id.editValeur)
        private val btnExpand   = itemView.findViewById<TextView>(R.id.btnExpand)

        init {
            // Each holder gets its own suggestion adapter, but all of them filter the outer
            // adapter's shared suggestions list.
            editDesignation.setAdapter(DesignationSuggestionAdapter(itemView.context))


            // When focus leaves the floor field, the code offers to replace the first whole-word
            // "apparemment", in any case, with "appartement".
            editEtage.setOnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    val pos = bindingAdapterPosition
                    if (pos == RecyclerView.NO_POSITION) return@setOnFocusChangeListener

                    val raw = editEtage.text?.toString() ?: return@setOnFocusChangeListener
                    // détecte "apparemment" (et variantes majuscules)
                    val regex = Regex("\\bapparemment\\b", RegexOption.IGNORE_CASE)
                    val match = regex.find(raw)
                    if (match != null) {
                        val proposed = when {
                            // The case of the replacement follows the match: "APPAREMMENT" gives
                            // all capitals, and "Apparemment" or "ApParemment" gives a leading
                            // capital. Any other form is lowercase.
                            match.value == match.value.uppercase() -> "APPARTEMENT"
                            match.value[0].isUpperCase() -> "Appartement"
                            else -> "appartement"
                        }
                        // Only the first occurrence is replaced, the one named in the dialog.
                        val suggested = raw.replaceFirst(regex, proposed)

                        AlertDialog.Builder(editEtage.context)
                            .setTitle("Correction suggérée")
                            .setMessage("Voulez-vous remplacer \"${match.value}\" par \"$proposed\" ?")
                            .setPositiveButton("Corriger") { _, _ ->
                                bindingNow = true
                                // The flag stops the watcher from also pushing this text, and the
                                // view model is then updated once, explicitly, with the position
                                // captured when focus was lost.
                                editEtage.setText(suggested)
                                editEtage.setSelection(suggested.length)
                                bindingNow = false
                                vm.updateLineEtage(pos, suggested)
                            }
                            .setNegativeButton("Garder", null)
                            .show()
                    }
                }
            }

            // Each watcher sends the whole field text after every change, but skips it during
            // binding or when the holder is no longer attached to a position.
            editEtage.addTextChangedListener(SimpleWatcher {
                val pos = bindingAdapterPosition
                if (!bindingNow && pos != RecyclerView.NO_POSITION) {
                    vm.updateLineEtage(pos, editEtage.text.toString())
                }
            })
            editPiece.addTextChangedListener(SimpleWatcher {
                val pos = bindingAdapterPosition
                if (!bindingNow && pos != RecyclerView.NO_POSITION) {
                    vm.updateLinePiece(pos, editPiece.text.toString())
                }
            })


            // Met à jour la désignation depuis l'autocomplete
            editDesignation.addTextChangedListener(SimpleWatcher {
                val pos = bindingAdapterPosition
                if (!bindingNow && pos != RecyclerView.NO_POSITION) {
                    vm.updateLineDesignation(pos, editDesignation.text.toString())
                }
            })

            editVolume.addTextChangedListener(SimpleWatcher {
                val pos = bindingAdapterPosition
                if (!bindingNow && pos != RecyclerView.NO_POSITION) {
                    vm.updateLineVolume(pos, editVolume.text.toString())
                }
            })

            editValeur.addTextChangedListener(SimpleWatcher {
                val pos = bindingAdapterPosition
                if (!bindingNow && pos != RecyclerView.NO_POSITION) {
                    vm.updateLineValeur(pos, editValeur.text.toString())
                }
            })

            // The position is read at click time, and the menu actions below use that captured
            // value.
            btnExpand.setOnClickListener { v ->
                val pos = bindingAdapterPosition
                if (pos == RecyclerView.NO_POSITION) return@setOnClickListener
                val popup = PopupMenu(v.context, v)
                popup.menu.add(0, 1, 0, "Ajouter avant")
                popup.menu.add(0, 2, 1, "Ajouter après")
                popup.menu.add(0, 3, 2, "Supprimer la ligne")
                popup.setOnMenuItemClickListener { item ->
                    when (item.itemId) {
                        // Ids 1, 2 and 3 map to insert before, insert after and delete. Any other
                        // id does nothing, yet the click is still consumed by returning true.
                        1 -> vm.addLineBefore(pos); 2 -> vm.addLineAfter(pos); 3 -> vm.deleteLine(pos)
                    }
                    true
                }
                popup.show()
            }
        }

        /**
         * Walks backwards from the row above and takes the first non-blank floor and the first
         * non-blank room separately, stopping once both are found. For example, if row 0 has floor
         * "1" and room "Salon" and row 1 has a blank floor and room "Cuisine", binding row 2
         * yields ("1", "Cuisine"). Row 0 always yields two empty strings.
         */
        private fun inheritedContext(position: Int): Pair<String, String> {
            var etage = ""
            var piece = ""
            for (i in position - 1 downTo 0) {
                val prev = data[i]
                if (etage.isEmpty()) {
                    val e = prev.etage
                    if (!e.isNullOrBlank()) etage = e.trim()
                }
                if (piece.isEmpty()) {
                    val p = prev.piece
                    if (!p.isNullOrBlank()) piece = p.trim()
                }
                if (etage.isNotEmpty() && piece.isNotEmpty()) {
                    break
                }
            }
            return etage to piece
        }

        fun bind(position: Int, l: ComDebarrasPhoneDevisLigneDTO) {
            // The flag must be raised before the first setText and cleared only after the last
            // one, otherwise every watcher would send the bound values back as edits.
            bindingNow = true
            // Numéro visible
            tvNumero.text = (l.numeroLigne ?: (position + 1)).toString()

            // Trimmed values are displayed, so a stored " 2 " shows as "2". The view model only
            // receives trimmed text if the user then edits the field.
            val currentEtage = l.etage?.trim().orEmpty()
            val currentPiece = l.piece?.trim().orEmpty()

            setText(editEtage, currentEtage)
            setText(editPiece, currentPiece)

            // A hint appears only on a blank field that has an inherited value. Otherwise the hint
            // is cleared, because a recycled holder may still carry the previous row's hint.
            if (currentEtage.isEmpty() || currentPiece.isEmpty()) {
                val (fallbackEtage, fallbackPiece) = inheritedContext(position)
                editEtage.hint = if (currentEtage.isEmpty() && fallbackEtage.isNotEmpty()) fallbackEtage else null
                editPiece.hint = if (currentPiece.isEmpty() && fallbackPiece.isNotEmpty()) fallbackPiece else null
            } else {
                editEtage.hint = null
                editPiece.hint = null
            }

            // Désignation
            setText(editDesignation, l.designation.orEmpty())

            // toPlainString avoids exponent notation, so a BigDecimal 1E+2 shows as "100". Null
            // shows an empty field.
            setText(editVolume, l.volume?.toPlainString())
            setText(editValeur, l.valeur?.toPlainString())

            bindingNow = false
        }

        /**
         * Writing is skipped when the text already matches, which keeps the cursor where it is in
         * a row being typed into when that row rebinds. An actual write moves the cursor to the
         * end.
         */
        private fun setText(e: EditText, v: String?) {
            val txt = v.orEmpty()
            if ((e.text?.toString() ?: "") != txt) {
                e.setText(txt)
                e.setSelection(txt.length)
            }
        }
    }
    override fun getItemCount() = data.size

    /**
     * Replaces the array filter, so the dropdown shows up to six case-insensitive substring
     * matches from suggestions instead of the adapter's own items.
     */
    inner class DesignationSuggestionAdapter(context: Context) :
        ArrayAdapter<String>(context, android.R.layout.simple_dropdown_item_1line) {

        override fun getFilter(): Filter {
            return object : Filter() {
                override fun performFiltering(constraint: CharSequence?): FilterResults {
                    val results = FilterResults()
                    // Blank input returns no results, so no dropdown opens for an empty field.
                    if (constraint.isNullOrBlank()) {
                        results.values = emptyList<String>()
                        results.count = 0
                        return results
                    }
                    val filterTxt = constraint.toString().lowercase()
                    // For example, typing "arm" against ["Armoire", "Lit", "Charme"] gives
                    // ["Armoire", "Charme"], and only the first six matches are kept.
                    val filtered = suggestions.filter { it.lowercase().contains(filterTxt) }.take(6)
                    results.values = filtered
                    results.count = filtered.size
                    return results
                }

                override fun publishResults(constraint: CharSequence?, results: FilterResults?) {
                    clear()
                    // Replaces the adapter's contents with the filtered list, or empties it when
                    // results are missing, then refreshes the dropdown.
                    val list = results?.values as? List<String> ?: emptyList()
                    addAll(list)
                    notifyDataSetChanged()
                }
            }
        }
    }

    /**
     * Only afterTextChanged is used. The callback reads the field's text itself instead of using
     * the Editable it is given.
     */
    private class SimpleWatcher(private val after: () -> Unit) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) { after() }
    }
}

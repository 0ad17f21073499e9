/*
 * Turns a list of criteria blocks into RecyclerView rows: a header for each named block, then one
 * row per field, using radio rows when the field has a non-blank predefined value and a text row
 * otherwise. setBlocks rebuilds the rows, clears both local caches and triggers a full rebind.
 * When a row is bound, its value comes from the adapter's cache keyed by field id and falls back
 * to DevisViewModel. Each user edit is written to that cache and to the view model. Because
 * holders are recycled, each bind detaches the previous listener before it restores the stored
 * value.
 */
package com.zennevan.features.devis.ui.adapters

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.prileria.server.dto.commercial.ComDebarrasCriteresChampsDTO
import com.prileria.server.dto.commercial.ComDebarrasCriteresDTO
import com.prileria.server.dto.commercial.ComDebarrasCriteresValeursPredefiniesDTO
import com.zennevan.R
import com.zennevan.features.devis.ui.DevisViewModel

class CriteresAdapter(
    private val vm: DevisViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val rows: MutableList<Row> = mutableListOf()
    /**
     * Maps a field id to the id of its chosen predefined value; a stored null makes the next bind
     * ask the view model again.
     */
    private val selectedPredef = mutableMapOf<Int, Int?>()
    /**
     * Maps a field id to its last text; fields with a null id are never cached and always re-read
     * from the view model.
     */
    private val enteredText = mutableMapOf<Int, String>()

    companion object {
        private const val VT_HEADER = 0
        private const val VT_PREDEF_FEW = 1   // <=5
        private const val VT_PREDEF_MANY = 2  // >5
        private const val VT_TEXT = 3
    }

    private data class Row(
        val vt: Int,
        val headerId: Int? = null,
        val headerTitle: String? = null,
        val champ: ComDebarrasCriteresChampsDTO? = null,
        val predefs: List<ComDebarrasCriteresValeursPredefiniesDTO>? = null
    )

    init {
        /**
         * Stable ids come from getItemId, which derives them from block and field ids rather than
         * positions.
         */
        setHasStableIds(true)
    }

    fun setBlocks(blocks: List<ComDebarrasCriteresDTO>?) {
        rows.clear()
        selectedPredef.clear()
        enteredText.clear()

        // A null ordre sorts last and equal orders fall back to the name, so ordre 2, null, 1
        // becomes 1, 2, null.
        val sortedBlocks = (blocks ?: emptyList())
            .sortedWith(compareBy({ it.ordre ?: Int.MAX_VALUE }, { it.nom ?: "" }))

        for (block in sortedBlocks) {
            // A block with a blank name gets no header, but its fields are still listed.
            if (!block.nom.isNullOrBlank()) {
                rows.add(Row(vt = VT_HEADER, headerId = block.id, headerTitle = block.nom!!.trim()))
            }
            val champs = block.listeChamps ?: continue
            val sortedFields = champs.sortedWith(
                compareBy({ it.ordre ?: Int.MAX_VALUE }, { it.nom ?: "" })
            )

            for (c in sortedFields) {
                val pre = c.listeValeursPredefinies
                // A list whose values are all blank or null counts as no predefined values, so the
                // field becomes a text row.
                val hasPredefs = pre?.any { !it.valeur.isNullOrBlank() } == true

                if (hasPredefs) {
                    val sorted = pre!!.sortedWith(compareBy({ it.ordre ?: Int.MAX_VALUE }, { it.valeur ?: "" }))
                    // The five-value threshold counts every value, blank ones included: five
                    // values use the compact layout, six use the other one.
                    rows.add(
                        if (sorted.size <= 5)
                            Row(VT_PREDEF_FEW, champ = c, predefs = sorted)
                        else
                            Row(VT_PREDEF_MANY, champ = c, predefs = sorted)
                    )
                } else {
                    rows.add(Row(VT_TEXT, champ = c))
                }
            }
        }

        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = rows[position].vt

    override fun getItemId(position: Int): Long {
        val r = rows[position]
        return when (r.vt) {
            // Header ids are offset and negated, so block 3 gives -1003, which keeps headers
            // negative whenever block ids are non-negative.
            VT_HEADER -> -((r.headerId ?: position) + 1000).toLong()
            else -> (r.champ?.id ?: position).toLong()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, vt: Int): RecyclerView.ViewHolder {
        val inf = LayoutInflater.from(parent.context)
        return when (vt) {
            VT_HEADER -> VHHeader(inf.inflate(R.layout.item_crit_header, parent, false))
            VT_PREDEF_FEW -> VHPredef(inf.inflate(R.layout.item_crit_predef_radio, parent, false))
            VT_PREDEF_MANY -> VHPredef(inf.inflate(R.layout.item_crit_predef_radio_many, parent, false))
            else -> VHText(inf.inflate(R.layout.item_crit_text, parent, false))
        }
    }

    override fun onBindViewHolder(h: RecyclerView.ViewHolder, position: Int) {
        val r = rows[position]
        when (h) {
            is VHHeader -> h.bind(r.headerTitle)
            is VHPredef -> h.bind(r.champ!!, r.predefs!!)
            is VHText -> h.bind(r.champ!!)
        }
    }

    // =========================
    // ViewHolders
    // =========================

    inner class VHHeader(v: View) : RecyclerView.ViewHolder(v) {
        private val tv: TextView = v.findViewById(R.id.tvHeader)
        fun bind(t: String?) { tv.text = t ?: "" }
    }

    inner class VHText(v: View) : RecyclerView.ViewHolder(v) {
        private val tvLabel: TextView = v.findViewById(R.id.tvLabel)
        private val edit: EditText = v.findViewById(R.id.editValue)
        /**
         * While true, the watcher ignores changes caused by setText during binding.
         */
        private var binding = false

        fun bind(champ: ComDebarrasCriteresChampsDTO) {
            val id = champ.id
            tvLabel.text = champ.nom ?: ""

            // The cache is read first, and a view-model value is copied into the cache so later
            // binds skip the view model.
            val saved = id?.let { enteredText[it] }
                ?: (vm.getCriterePersoValue(id) ?: "").also { if (id != null) enteredText[id] = it }

            // The previous watcher is kept in the view tag so a recycled EditText stops writing
            // into the field it showed before.
            val old = edit.tag as? TextWatcher
            if (old != null) edit.removeTextChangedListener(old)

            // Text is replaced only when it differs, which leaves the cursor alone on an unchanged
            // rebind.
            if (saved != edit.text?.toString()) {
                binding = true
                edit.setText(saved)
                edit.setSelection(saved.length)
                binding = false
            }

            val watcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, st: Int, c: Int, a: Int) {}
                override fun onTextChanged(s: CharSequence?, st: Int, b: Int, c: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    if (binding) return
                    val txt = s?.toString() ?: ""
                    if (id != null) enteredText[id] = txt
                    vm.setCriterePerso(id, txt)
                }
            }
            edit.addTextChangedListener(watcher)
            edit.tag = watcher
        }
    }

    inner class VHPredef(v: View) : RecyclerView.ViewHolder(v) {
        private val tvLabel: TextView = v.findViewById(R.id.tvLabel)
        private val rg: RadioGroup = v.findViewById(R.id.rgValues)

        fun bind(champ: ComDebarrasCriteresChampsDTO, predefs: List<ComDebarrasCriteresValeursPredefiniesDTO>) {
            val id = champ.id
            tvLabel.text = champ.nom ?: ""

            // The listener is cleared before the buttons are rebuilt and rechecked, so restoring a
            // selection does not write back to the view model.
            rg.setOnCheckedChangeListener(null)
            rg.removeAllViews()

            var sel = if (id != null) selectedPredef[id] else null
            if (sel == null && id != null) {
                sel = vm.getCriterePredefSelection(id)
                if (sel != null) selectedPredef[id] = sel
            }

            predefs.forEach { p ->
                val rb = RadioButton(rg.context).apply {
                    text = p.valeur ?: ""
                    // The button id is the predefined value id, or else a hash of "rb_" plus the
                    // value text when the id is null.
                    this.id = (p.id ?: "rb_${p.valeur ?: ""}".hashCode())
                }
                rg.addView(rb)
                // Buttons are checked before the listener is attached, so the initial check is
                // silent.
                if (sel != null && sel == p.id) rb.isChecked = true
            }

            rg.setOnCheckedChangeListener { _, checkedId ->
                val preId = predefs.firstOrNull { (it.id ?: "rb_${it.valeur ?: ""}".hashCode()) == checkedId }?.id
                if (id != null) selectedPredef[id] = preId
                // The view model is told of every change, even for a field whose id is null.
                vm.setCriterePredef(id, preId)
            }
        }
    }
}

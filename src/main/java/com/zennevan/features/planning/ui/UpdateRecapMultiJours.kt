package com.zennevan.features.planning.ui

import android.view.View
import android.widget.TextView
import com.zennevan.R

/**
 * Récap des créneaux multi-jours : la carte est masquée sauf si le type est DEBARRAS
 * et que la liste des créneaux n'est pas vide.
 */
private fun ModificationFragment.updateRecapMultiJours(creneaux: List<CreneauRecap>) {
    if (typeCreneau == TypeCreneau.DEBARRAS && creneaux.isNotEmpty()) {
        cardRecapMultiJours.visibility = View.VISIBLE
        // The title receives the count, e.g. three créneaux give 3.
        tvRecapTitre.text = getString(R.string.interv_recap_titre, creneaux.size)
        // Cleared first so repeated calls replace the rows instead of appending to them.
        layoutCreneauxRecap.removeAllViews()
        creneaux.forEach { c ->
            val row = TextView(requireContext())
            row.text = "• ${c.debut.format(fmtRecap)}"
            row.textSize = 13f
            // setPadding takes pixels, unlike textSize, which is in sp.
            row.setPadding(0, 2, 0, 2)
            layoutCreneauxRecap.addView(row)
        }
    } else {
        cardRecapMultiJours.visibility = View.GONE
    }
}

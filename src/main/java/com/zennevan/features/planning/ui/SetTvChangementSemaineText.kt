package com.zennevan.features.planning.ui

/** Met à jour le texte du changement de semaine. */
private fun ModificationFragment.setTvChangementSemaineText(html: String) {
    // The string is assigned as is, with no HTML parsing here.
    tvChangementSemaine.text = html
}

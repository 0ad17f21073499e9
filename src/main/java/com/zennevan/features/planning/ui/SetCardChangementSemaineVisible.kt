package com.zennevan.features.planning.ui

import android.view.View

/** Affiche ou masque la carte de changement de semaine. */
private fun ModificationFragment.setCardChangementSemaineVisible(visible: Boolean) {
    // GONE rather than INVISIBLE, so the hidden card frees its layout space.
    cardChangementSemaine.visibility = if (visible) View.VISIBLE else View.GONE
}

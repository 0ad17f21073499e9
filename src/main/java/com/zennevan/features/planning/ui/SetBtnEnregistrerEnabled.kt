package com.zennevan.features.planning.ui

/** Active ou désactive le bouton d'enregistrement. */
private fun ModificationFragment.setBtnEnregistrerEnabled(enabled: Boolean) {
    // renderUiState also toggles this button, so the last call wins.
    btnEnregistrer.isEnabled = enabled
}

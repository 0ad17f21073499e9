package com.zennevan.features.devis.ui

/**
 * Empties the trash list; the active devis list is left unchanged.
 */
internal fun DevisViewModel.clearTrashList() {
    _listeDevisPoubelle.value = emptyList()
}

package com.zennevan.features.devis.ui

/**
 * Shown when a looked-up devis is absent; sets only the toast.
 */
internal fun DevisViewModel.showDevisNotFound() {
    _toast.value = "Devis introuvable."
}

package com.zennevan.features.devis.ui

/**
 * Sets only the toast; list and loading state stay as they were.
 */
internal fun DevisViewModel.moveToTrashFailed() {
    _toast.value = "Impossible de supprimer le devis"
}

package com.zennevan.features.devis.ui

/**
 * Zero or negative counts both show the "nothing to delete" message.
 */
internal fun DevisViewModel.afterDeleteAllTestData(deleted: Int) {
    _loading.value = false
    refreshDevisList()
    _toast.value = if (deleted > 0) "$deleted devis de test déplacés en corbeille"
                   else "Aucun devis de test à supprimer"
}

package com.zennevan.features.devis.ui

/**
 * A count of zero means every test devis already existed.
 */
internal fun DevisViewModel.afterGenerateTestData(count: Int) {
    _loading.value = false
    refreshDevisList()
    _toast.value = if (count > 0) "$count devis de test créés avec succès"
                   else "Aucun nouveau devis (tous déjà présents)"
}

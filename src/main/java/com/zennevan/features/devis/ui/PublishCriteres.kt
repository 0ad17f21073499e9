package com.zennevan.features.devis.ui

import com.prileria.server.dto.commercial.ComDebarrasCriteresDTO

/**
 * Publishes the list and ends loading; the error state is not reset.
 */
internal fun DevisViewModel.publishCriteres(list: List<ComDebarrasCriteresDTO>) {
    _listeCriteres.value = list
    _criteresLoading.value = false
}

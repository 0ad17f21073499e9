package com.zennevan.features.devis.ui

import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisDTO

/**
 * Replaces the whole devis list; the trash list is not touched.
 */
internal fun DevisViewModel.publishDevisList(list: List<ComDebarrasPhoneDevisDTO>) {
    _listeDevis.value = list
}

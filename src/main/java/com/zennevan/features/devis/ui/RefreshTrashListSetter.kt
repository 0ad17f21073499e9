package com.zennevan.features.devis.ui

import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisDTO

class RefreshTrashListSetter(
    private val viewModel: DevisViewModel,
    private val list: List<ComDebarrasPhoneDevisDTO>,
) {
    fun execute() {
        // Replaces the whole trash list, so an empty list clears it instead of keeping earlier
        // entries.
        viewModel._listeDevisPoubelle.value = list
    }
}

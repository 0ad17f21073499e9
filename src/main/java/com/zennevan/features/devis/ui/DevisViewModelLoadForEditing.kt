package com.zennevan.features.devis.ui

import com.prileria.server.dto.commercial.ComDebarrasPhoneClientDTO
import com.prileria.server.dto.commercial.ComDebarrasPhoneDevisDTO
import com.zennevan.core.logging.AppLogger

/**
 * Ouvre le devis chargé [d] en édition, ou signale qu'il est introuvable. [fileName] ne sert
 * qu'aux messages.
 */
private suspend fun DevisViewModel.loadDevisForEditing(d: ComDebarrasPhoneDevisDTO?, fileName: String) {
    // Cleared before branching, so loading ends whether or not the devis was found.
    _loading.value = false
    if (d != null) {
        devis = d
        // A devis without a client gets an empty one, so client is never null during editing.
        client = d.getPhoneClient() ?: ComDebarrasPhoneClientDTO()
        populateLiveData(d)
        recomputeAndTick()
        loadDesignationSuggestions()
        AppLogger.i(tag, "Devis ouvert en édition : $fileName")
    } else {
        AppLogger.w(tag, "Impossible d'ouvrir le devis : $fileName introuvable")
        _toast.value = "Impossible d'ouvrir le devis $fileName"
    }
}

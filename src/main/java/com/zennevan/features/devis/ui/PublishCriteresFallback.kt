package com.zennevan.features.devis.ui

import com.prileria.server.dto.commercial.ComDebarrasCriteresDTO
import com.zennevan.core.logging.AppLogger

/**
 * Loading ends either way. A non-null cache, even an empty one, replaces the list and sets no
 * error.
 */
internal fun DevisViewModel.publishCriteresFallback(
    cache: List<ComDebarrasCriteresDTO>?,
    e: Exception
) {
    _criteresLoading.value = false
    if (cache != null) {
        AppLogger.w(tag, "Critères chargés depuis le cache local : ${cache.size} entrées")
        _listeCriteres.value = cache
    } else {
        // Uses the exception class name when the message is null.
        _criteresError.value =
            "Impossible de charger les critères (${e.message ?: e.javaClass.simpleName})"
    }
}

package com.zennevan.features.planning.ui

import java.time.LocalDateTime

// ================================================================================================
// DATA CLASS — récapitulatif d'un créneau (début / fin)
// ================================================================================================

data class CreneauRecap(
    val debut: LocalDateTime,
    val fin: LocalDateTime
)

/*
 * Closed set of screen states, so a when over them can be exhaustive; only Erreur carries data.
 */
package com.zennevan.features.planning.ui

/**
 * État de l'écran de création hôtel.
 */
sealed class CreateHotelUiState {
    object Idle    : CreateHotelUiState()
    object Loading : CreateHotelUiState()
    object Saving  : CreateHotelUiState()
    object Succes  : CreateHotelUiState()
    data class Erreur(val message: String) : CreateHotelUiState()
}

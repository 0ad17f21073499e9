package com.zennevan.features.planning.ui

import com.prileria.server.dto.planning.PlanningDevisDTO

/**
 * États de l'UI de création d'un devis.
 *
 * Idle    → état initial
 * Loading → chargement en cours
 * Saving  → enregistrement en cours
 * Success → devis enregistré
 * Error   → message lisible en cas d'échec
 */
sealed class CreateDevisUiState {
    object Idle : CreateDevisUiState()
    object Loading : CreateDevisUiState()
    object Saving : CreateDevisUiState()
    /**
     * Holds the saved PlanningDevisDTO. Error carries only a text message, not the exception.
     */
    data class Success(val saved: PlanningDevisDTO) : CreateDevisUiState()
    data class Error(val message: String) : CreateDevisUiState()
}
